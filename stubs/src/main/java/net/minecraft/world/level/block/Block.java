// Stand-in for the game's Block: hardness, tool tags, rarity, state properties and the default use.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Hardness and tags are fixed at construction rather than loaded from data, and asItem makes its
 * own BlockItem on first call rather than looking up the registered item; property calls after the
 * first defaultBlockState are ignored.
 */
public class Block implements ItemLike {
    final float hardness;
    final List<TagKey<Block>> tags;
    Rarity rarity = Rarity.COMMON;
    FluidState fluid = FluidState.EMPTY;
    String descriptionId = "block.minecraft.unknown";
    private final Map<Property<?>, Object> defaults = new LinkedHashMap<>();
    private BlockState defaultState;
    private Item item;

    @SafeVarargs
    public Block(float hardness, TagKey<Block>... tags) {
        this.hardness = hardness;
        this.tags = List.of(tags);
    }

    public <T> Block property(Property<T> property, T value) { defaults.put(property, value); return this; }
    public Block rarity(Rarity rarity) { this.rarity = rarity; return this; }
    public Block fluid(FluidState fluid) { this.fluid = fluid; return this; }

    public BlockState defaultBlockState() {
        if (defaultState == null) defaultState = new BlockState(this, Map.copyOf(defaults));
        return defaultState;
    }

    public boolean isIn(TagKey<Block> tag) { return tags.contains(tag); }
    public float hardness() { return hardness; }
    public FluidState fluidState() { return fluid; }
    public String getDescriptionId() { return descriptionId; }

    @Override
    public Item asItem() {
        if (item == null) item = new BlockItem(this, rarity);
        return item;
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }
    public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) { return null; }

    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }
}
