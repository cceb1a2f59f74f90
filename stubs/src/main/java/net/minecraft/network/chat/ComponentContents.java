// Stand-in for the game's ComponentContents: the text a component carries before its siblings.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
