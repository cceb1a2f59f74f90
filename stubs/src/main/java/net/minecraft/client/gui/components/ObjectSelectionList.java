// Stand-in for the game's ObjectSelectionList: a vertical list of rows of equal height, drawn and clicked row by row.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    private static final int ROW_WIDTH = 220;
    private final int itemHeight;
    private final List<E> entries = new ArrayList<>();

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.itemHeight = itemHeight;
    }

    protected void addEntry(E entry) { entries.add(entry); }

    public List<E> children() { return entries; }

    private void layout() {
        for (int i = 0; i < entries.size(); i++) {
            Entry<E> entry = entries.get(i);
            entry.contentX = x + (width - ROW_WIDTH) / 2;
            entry.contentY = y + 4 + i * itemHeight;
        }
    }

    private E entryAt(double mouseX, double mouseY) {
        int left = x + (width - ROW_WIDTH) / 2;
        int row = (int) Math.floor((mouseY - y - 4) / itemHeight);
        boolean inside = isMouseOver(mouseX, mouseY) && mouseX >= left && mouseX < left + ROW_WIDTH;
        return inside && row >= 0 && row < entries.size() ? entries.get(row) : null;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        layout();
        E hovered = entryAt(mouseX, mouseY);
        for (E entry : entries) {
            // There is no scrolling: drawing stops at the first row whose top reaches the bottom
            // edge, whereas the game's list scrolls to the rest.
            if (entry.contentY >= y + height) break;
            entry.extractContent(graphics, mouseX, mouseY, entry == hovered, partialTick);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!active) return false;
        layout();
        E entry = entryAt(event.x(), event.y());
        // The click goes to the row but nothing is selected or focused, unlike the game's list.
        return entry != null && entry.mouseClicked(event, doubleClick);
    }

    public abstract static class Entry<E extends Entry<E>> {
        int contentX, contentY;

        public int getContentX() { return contentX; }
        public int getContentY() { return contentY; }

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        public abstract Component getNarration();

        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }
    }
}
