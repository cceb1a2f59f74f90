/*
 * Guards the client's screen creation inside handleOpenScreen. The call to MenuScreens.create is
 * wrapped so that the original call still runs with the same four arguments, but an exception from
 * it is caught. With a player present, the failure becomes a chat message and a log warning.
 * Without a player, it is rethrown.
 */
package com.example.stonepet.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(ClientPacketListener.class)
public class ClientPacketListenerMixin {

    private static final Logger LOGGER = LoggerFactory.getLogger("StonePet");

    /**
     * Safely create menu screens, catching failures from blocks not compatible with remote access.
     *
     * If MenuScreens.create() throws, the player is sent the incompatible mod block message
     * instead of the client crashing.
     */
    @WrapOperation(
        method = "handleOpenScreen",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/MenuScreens;create(Lnet/minecraft/world/inventory/MenuType;Lnet/minecraft/client/Minecraft;ILnet/minecraft/network/chat/Component;)V")
    )
    private void stonepet$safeMenuCreation(
            MenuType<?> type, Minecraft mc, int containerId, Component title,
            Operation<Void> original) {
        // Only Exception is caught; an Error thrown by the original call still propagates.
        try {
            original.call(type, mc, containerId, title);
        } catch (Exception e) {
            // With no player there is nowhere to show the message, so the failure is rethrown
            // wrapped, with the original exception as its cause.
            if (mc.player == null) {
                // No player to notify - rethrow
                throw new RuntimeException("Failed to create menu screen", e);
            }
            // For a menu titled "Chest", the player sees the translated text followed by "
            // (Chest)".
            mc.player.sendSystemMessage(
                    Component.translatable("stonepet.message.incompatible_mod_block")
                            .append(" (")
                            .append(title)
                            .append(")"));
            // Only the exception's message string is passed, so no stack trace is logged; after
            // this, handleOpenScreen carries on past the wrapped call as if it had returned
            // normally.
            LOGGER.warn("Failed to open GUI for '{}' - This mod block may not be compatible with remote access. Error: {}",
                    title.getString(), e.getMessage());
        }
    }
}
