// Stand-in for the game's KeyEvent: a key press with its key code (GLFW numbering), scancode and modifiers.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
    /**
     * The game's KeyEvent has no such constants; these equal GLFW's key codes.
     */
    public static final int ESCAPE = 256, BACKSPACE = 259;
}
