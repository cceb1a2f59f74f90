/*
 * Item that opens a read-only ten-page guide book on the client when used; the server does nothing
 * beyond reporting success.
 */
package com.example.stonepet;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class GuideBookItem extends Item {
	/**
	 * Translatable keys, so each page's text is resolved in the client's language when the book is
	 * shown.
	 */
	private static final List<Component> PAGES = List.of(
			Component.translatable("book.stonepet.guide.page1"),
			Component.translatable("book.stonepet.guide.page2"),
			Component.translatable("book.stonepet.guide.page3"),
			Component.translatable("book.stonepet.guide.page4"),
			Component.translatable("book.stonepet.guide.page5"),
			Component.translatable("book.stonepet.guide.page6"),
			Component.translatable("book.stonepet.guide.page7"),
			Component.translatable("book.stonepet.guide.page8"),
			Component.translatable("book.stonepet.guide.page9"),
			Component.translatable("book.stonepet.guide.page10")
	);

	public GuideBookItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// use runs on both sides; only the client may open a screen, and the server side just
		// returns SUCCESS.
		if (level.isClientSide()) {
			openBookScreen();
		}

		return InteractionResult.SUCCESS;
	}

	/**
	 * Client-only, reached only through the isClientSide branch above, since the Minecraft
	 * instance and screen classes exist only on the client.
	 */
	@Environment(EnvType.CLIENT)
	private void openBookScreen() {
		Minecraft.getInstance().gui.setScreen(new BookViewScreen(new BookViewScreen.BookAccess(PAGES)));
	}
}
