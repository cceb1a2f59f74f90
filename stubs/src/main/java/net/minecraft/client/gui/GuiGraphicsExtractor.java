// Stand-in for the game's GuiGraphicsExtractor: records the text and textures a screen draws, in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphicsExtractor {
    public final List<String> texts = new ArrayList<>();
    public final List<Identifier> textures = new ArrayList<>();

    /**
     * Only the string is kept; position, colour and shadow are ignored, unlike the game.
     */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { texts.add(text.getString()); }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { texts.add(text.text()); }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        textures.add(texture);
    }
}
