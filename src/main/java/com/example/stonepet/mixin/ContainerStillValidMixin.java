package com.example.stonepet.mixin;

import com.example.stonepet.StonePetAccessFlag;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Container.class)
public interface ContainerStillValidMixin {

    /**
     * Runs before the vanilla distance check; while the access flag is set a block entity still in
     * place counts as reachable, otherwise the vanilla check decides.
     */
    @Inject(method = "stillValidBlockEntity", at = @At("HEAD"), cancellable = true)
    private static void stonepet_skipDistanceCheck(BlockEntity blockEntity, Player player, CallbackInfoReturnable<Boolean> cir) {
        if (StonePetAccessFlag.isActive(player) && !blockEntity.isRemoved()) {
            cir.setReturnValue(true);
        }
    }
}
