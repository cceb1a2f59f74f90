/*
 * Per-frame data holder for drawing the pet: flags for taming, opening, sitting and swing, plus
 * the linked block's state, position, offsets, dimension and error flags. linkedItemRenderState is
 * created once per instance and reused, sideDirectionsMask starts at 0, and petChannel starts at
 * 1.
 */
package com.example.stonepet;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class StoneBlockPetRenderState extends LivingEntityRenderState {
    public boolean isTame;
    public boolean isOpen;
    public boolean isOrderedToSit;
    public float swingAmount;

    // 链接方块渲染相关状态
    public boolean isLinked;
    public BlockState linkedBlockState;
    public final ItemStackRenderState linkedItemRenderState = new ItemStackRenderState();
    public double blockOffsetX;
    public double blockOffsetY;
    public double blockOffsetZ;
    public BlockPos linkedBlockPos;
    public boolean isDifferentDimension;
    public boolean hasBlockAbove;
    public int sideDirectionsMask = 0;
    public boolean isLinkError;
    public int petChannel = 1;
}
