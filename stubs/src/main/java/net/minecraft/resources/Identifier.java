// Stand-in for the game's Identifier: a namespace and a path.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }

    public static Identifier parse(String text) {
        Identifier id = tryParse(text);
        if (id == null) throw new IllegalArgumentException("Bad identifier: " + text);
        return id;
    }

    public static Identifier tryParse(String text) {
        int colon = text.indexOf(':');
        // A leading colon gives an empty namespace here, while the game falls back to minecraft.
        String ns = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        if (path.isEmpty() || !ns.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]+")) return null;
        return new Identifier(ns, path);
    }

    @Override public String toString() { return namespace + ":" + path; }
}
