// Stand-in for the game's SpeleothemBlock (pointed dripstone): a tip pointing up or down with a thickness.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.SpeleothemThickness;

/**
 * Lacks the game's waterlogged property; nothing here grows, falls or checks support.
 */
public class SpeleothemBlock extends Block {
    public static final Property<SpeleothemThickness> THICKNESS = new Property<>("thickness", List.of(SpeleothemThickness.values()));

    @SafeVarargs
    public SpeleothemBlock(float hardness, TagKey<Block>... tags) {
        super(hardness, tags);
        property(THICKNESS, SpeleothemThickness.TIP);
        property(BlockStateProperties.VERTICAL_DIRECTION, Direction.UP);
    }
}
