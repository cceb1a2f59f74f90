/*
 * Ties two ServerPlayer hooks to StonePetAccessFlag. While the flag is active, the per-tick
 * stillValid check on the open menu is forced to true, so distance or removal does not end the
 * session. When a container closes and the menu is not a StoneBlockPetMenu, items may be handed
 * back first, and then the flag is cleared.
 */
package com.example.stonepet.mixin;

import com.example.stonepet.PetMenuUtil;
import com.example.stonepet.StoneBlockPetMenu;
import com.example.stonepet.StonePetAccessFlag;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public class ServerPlayerMixin {

    @WrapOperation(method = "doTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/AbstractContainerMenu;stillValid(Lnet/minecraft/world/entity/player/Player;)Z"))
    private boolean stonepet_overrideStillValid(AbstractContainerMenu menu, Player player, Operation<Boolean> original) {
        // The flag overrides the real result entirely, so even a menu whose block is gone stays
        // open until the player closes it.
        if (StonePetAccessFlag.isActive(player)) {
            return true;
        }
        return original.call(menu, player);
    }

    @Inject(method = "doCloseContainer", at = @At("HEAD"))
    private void stonepet_onCloseContainer(CallbackInfo ci) {
        // The double cast is needed to treat the mixin instance as the ServerPlayer it is merged
        // into.
        ServerPlayer self = (ServerPlayer) (Object) this;
        // A StoneBlockPetMenu close skips this block entirely, so neither items nor the flag are
        // touched here.
        if (!(self.containerMenu instanceof StoneBlockPetMenu)) {
            // A menu opened from afar without a block entity has no block to empty its slots
            // into, so its items go back to the player; a block entity keeps its own.
            if (StonePetAccessFlag.isActive(self)
                    && self.containerMenu.slots.stream().noneMatch(slot -> slot.container instanceof BlockEntity)) {
                PetMenuUtil.returnItems(self.containerMenu, self);
            }
            // Clearing the flag must come after the isActive check above, or items would never be
            // returned; it runs on every other close, whether or not the flag was set.
            StonePetAccessFlag.deactivate(self);
        }
    }
}
