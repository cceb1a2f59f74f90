// Stand-in for the game's FormattedCharSequence: one line of plain text, as the font splits it.
package net.minecraft.util;

public record FormattedCharSequence(String text) {}
