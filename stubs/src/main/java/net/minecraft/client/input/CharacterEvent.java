// Stand-in for the game's CharacterEvent: one typed character (code point) with its modifiers.
package net.minecraft.client.input;

public record CharacterEvent(int codepoint, int modifiers) {
    public String codepointAsString() { return Character.toString(codepoint); }
}
