/*
 * Spawns the pet from this item on the server. The spawn point is the block above the one targeted
 * within 10 blocks, or the player's own block when nothing is hit. One item is consumed unless the
 * player has instant build, and SUCCESS is returned on both client and server.
 */
package com.example.stonepet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * 召唤石头宠物的物品。
 */
public class StonePetSummonItem extends Item {

    public StonePetSummonItem(Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResult use(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!world.isClientSide()) {
            ServerLevel serverWorld = (ServerLevel) world;
            // 获取准星所指方块
            HitResult hit = player.pick(10.0D, 0.0F, false);
            BlockPos spawnPos;
            if (hit.getType() == HitResult.Type.BLOCK) {
                BlockHitResult blockHit = (BlockHitResult) hit;
                // Spawns on top of the hit block regardless of which face was hit.
                spawnPos = blockHit.getBlockPos().above();
            } else {
                spawnPos = player.blockPosition();
            }

            // 使用 EntityType.spawn 原版方式召唤
            ModEntities.STONE_BLOCK_PET.spawn(
                    serverWorld, stack, player, spawnPos,
                    EntitySpawnReason.SPAWN_ITEM_USE, true, false
            );

            // 消耗一个召唤物
            if (!player.getAbilities().instabuild) {
                // With instabuild the stack is left unchanged.
                stack.shrink(1);
            }
        }
        return InteractionResult.SUCCESS;
    }
}
