// Stand-in for the game's Gui: holds the open screen and sizes each new screen to the window.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public static final int WIDTH = 427, HEIGHT = 240;
    private final Minecraft minecraft;
    public Screen screen;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

    public void setScreen(Screen next) {
        Screen old = screen;
        screen = next;
        if (old != null) old.removed();
        // Fixed 427×240 here; the game passes the scaled window size.
        if (next != null) next.init(minecraft, WIDTH, HEIGHT);
    }
}
