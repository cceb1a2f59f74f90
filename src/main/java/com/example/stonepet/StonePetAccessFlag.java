package com.example.stonepet;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * Per-player flag that a block's menu was opened from afar through the pet; while it is set the
 * reach checks in the mixins are skipped.
 */
public final class StonePetAccessFlag {
    /**
     * This is a set of player UUIDs, so activations are not counted: a second activate adds
     * nothing, and one deactivate clears the flag.
     */
    private static final Set<UUID> ACTIVE = ConcurrentHashMap.newKeySet();

    private StonePetAccessFlag() {
    }

    public static void activate(Player player) {
        ACTIVE.add(player.getUUID());
    }

    public static boolean isActive(Player player) {
        return ACTIVE.contains(player.getUUID());
    }

    public static void deactivate(Player player) {
        // Removing a player who is not flagged does nothing.
        ACTIVE.remove(player.getUUID());
    }
}
