// Stand-in for the game's MutableComponent: contents followed by appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();

    public MutableComponent(ComponentContents contents) { this.contents = contents; }

    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(String text) { return append(Component.literal(text)); }

    @Override public ComponentContents getContents() { return contents; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(contents.text());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    /**
     * Gives the plain text, while the game's toString shows the component's structure instead.
     */
    @Override public String toString() { return getString(); }
}
