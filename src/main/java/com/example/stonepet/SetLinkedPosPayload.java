/*
 * Sends coordinates from the client for the menu the player has open, and applies them on the
 * server. send packs the container id and x, y, z as four ints. handle, run as a server task,
 * passes the coordinates to linkFromCoords only if the player's current menu is a
 * StoneBlockPetMenu with the same container id.
 */
package com.example.stonepet;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public record SetLinkedPosPayload(int containerId, int x, int y, int z) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SetLinkedPosPayload> ID = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("stonepet", "set_linked_pos"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SetLinkedPosPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, SetLinkedPosPayload::containerId,
            ByteBufCodecs.INT, SetLinkedPosPayload::x,
            ByteBufCodecs.INT, SetLinkedPosPayload::y,
            ByteBufCodecs.INT, SetLinkedPosPayload::z,
            SetLinkedPosPayload::new
    );

    @Override public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return ID; }

    public static void handle(SetLinkedPosPayload payload, ServerPlayNetworking.Context context) {
        ServerPlayer player = context.player();
        context.server().execute(() -> {
            AbstractContainerMenu currentMenu = player.containerMenu;
            // The id check drops packets meant for a menu that has since closed or been replaced,
            // so its coordinates are not applied to whatever menu is open now.
            if (currentMenu instanceof StoneBlockPetMenu menu && menu.containerId == payload.containerId()) {
                menu.linkFromCoords(player, payload.x(), payload.y(), payload.z());
            }
        });
    }

    public static void send(int containerId, int x, int y, int z) {
        ClientPlayNetworking.send(new SetLinkedPosPayload(containerId, x, y, z));
    }
}
