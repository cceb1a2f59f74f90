// Stand-in for the game's BlockState: an immutable block with its property values, and its codec.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Each setValue builds a new instance and equality compares block and values, whereas the game
 * keeps one shared instance per combination, so two equal states here need not be the same object
 * and comparing them with == can fail. The codec reads and writes Gson JSON directly instead of
 * going through dynamic ops.
 */
public final class BlockState {
    public static final Codec<BlockState> CODEC = new Codec<>() {
        @Override
        public JsonElement encode(BlockState state) {
            JsonObject json = new JsonObject();
            json.addProperty("Name", BuiltInRegistries.BLOCK.getKey(state.block).toString());
            JsonObject props = new JsonObject();
            state.values.forEach((p, v) -> props.addProperty(p.getName(), String.valueOf(v).toLowerCase()));
            json.add("Properties", props);
            return json;
        }

        @Override
        public BlockState decode(JsonElement json) {
            JsonObject obj = json.getAsJsonObject();
            Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(obj.get("Name").getAsString()));
            if (block == null) throw new IllegalArgumentException("Unknown block " + obj.get("Name"));
            BlockState state = block.defaultBlockState();
            JsonObject props = obj.getAsJsonObject("Properties");
            for (Property<?> p : state.values.keySet()) {
                if (props != null && props.has(p.getName())) state = state.with(p, p.parse(props.get(p.getName()).getAsString()));
            }
            return state;
        }
    };

    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) { this.block = block; this.values = values; }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return block.isIn(tag); }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
    public FluidState getFluidState() { return block.fluidState(); }
    public float getDestroySpeed(Level level, BlockPos pos) { return block.hardness(); }
    public MenuProvider getMenuProvider(Level level, BlockPos pos) { return block.getMenuProvider(this, level, pos); }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " on " + block.getDescriptionId());
        return (T) values.get(property);
    }

    public <T, V extends T> BlockState setValue(Property<T> property, V value) {
        getValue(property);
        return with(property, value);
    }

    private BlockState with(Property<?> property, Object value) {
        Map<Property<?>, Object> copy = new HashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, Map.copyOf(copy));
    }

    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return block.getDescriptionId() + values; }
}
