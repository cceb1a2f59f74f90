// Stand-in for the game's MouseButtonEvent: a mouse click at a GUI point with its button (0 is left).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {}
