// Stand-in for the game's BookViewScreen: shows one page of a book at a time, with page turning.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class BookViewScreen extends Screen {
    private static final int PAGE_WIDTH = 114;
    private final BookAccess book;
    private int page;
    private Button back, forward;

    public BookViewScreen(BookAccess book) {
        super(Component.empty());
        this.book = book;
    }

    @Override
    protected void init() {
        int left = width / 2 - 96;
        back = addRenderableWidget(Button.builder(Component.literal("<"), b -> turn(-1)).bounds(left + 43, 157, 23, 13).build());
        forward = addRenderableWidget(Button.builder(Component.literal(">"), b -> turn(1)).bounds(left + 116, 157, 23, 13).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose()).bounds(width / 2 - 100, 196, 200, 20).build());
        turn(0);
    }

    private void turn(int by) {
        page = Math.max(0, Math.min(book.pages().size() - 1, page + by));
        back.visible = page > 0;
        forward.visible = page < book.pages().size() - 1;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // No book texture is drawn behind the page, unlike the game.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        if (book.pages().isEmpty()) return;
        int left = width / 2 - 96;
        // A plain literal such as 3 / 7 at a fixed x; the game uses the translatable
        // book.pageIndicator text, right-aligned.
        graphics.text(font, Component.literal((page + 1) + " / " + book.pages().size()), left + 112, 18, 0xFF000000, false);
        int y = 32;
        for (FormattedCharSequence line : font.split(book.pages().get(page), PAGE_WIDTH)) {
            graphics.text(font, line, left + 36, y, 0xFF000000, false);
            y += font.lineHeight;
        }
    }

    public record BookAccess(List<Component> pages) {}
}
