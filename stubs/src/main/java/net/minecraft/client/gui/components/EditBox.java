// Stand-in for the game's EditBox: a one-line text field that takes typed characters while focused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    public void setValue(String value) { this.value = value.length() > maxLength ? value.substring(0, maxLength) : value; }

    public String getValue() { return value; }

    private boolean canType() { return visible && active && isFocused(); }

    @Override
    public boolean charTyped(CharacterEvent event) {
        if (!canType()) return false;
        // Typed text is always appended at the end, with no cursor, selection or character filter,
        // unlike the game's edit box.
        String typed = event.codepointAsString();
        if (value.length() + typed.length() <= maxLength) value += typed;
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!canType() || event.key() != KeyEvent.BACKSPACE) return false;
        if (!value.isEmpty()) value = value.substring(0, value.offsetByCodePoints(value.length(), -1));
        return true;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return active && isMouseOver(event.x(), event.y());
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.text(font, Component.literal(value), x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
}
