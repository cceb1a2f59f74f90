package com.example.stonepet.mixin;

import com.example.stonepet.LinkedBlockWatchRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevel.class)
public class ServerLevelMixin {

    /**
     * Every block change on the server passes here; a change at a watched position reaches the
     * watching pets at once instead of at their next poll.
     */
    @Inject(method = "sendBlockUpdated", at = @At("HEAD"))
    private void stonepet_onBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags, CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not a ServerLevel as far as the
        // compiler knows.
        ServerLevel self = (ServerLevel) (Object) this;
        // hasWatchers comes first so that, while no pet watches anything, ordinary block updates
        // skip the per-position lookup.
        if (LinkedBlockWatchRegistry.hasWatchers() && LinkedBlockWatchRegistry.hasWatcherAt(self, pos)) {
            // This runs at HEAD, before the rest of sendBlockUpdated, and passes the state being
            // set.
            LinkedBlockWatchRegistry.onBlockStateChanged(self, pos, newState);
        }
    }
}
