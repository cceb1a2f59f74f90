// Stand-in for the game's BlockStateProperties: the properties the mod and the stand-in's blocks use.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

/**
 * Each is a plain Property with its values listed, where the game uses boolean, integer and enum
 * property types.
 */
public class BlockStateProperties {
    public static final Property<Boolean> POWERED = new Property<>("powered", List.of(false, true));
    public static final Property<Boolean> LOCKED = new Property<>("locked", List.of(false, true));
    public static final Property<Boolean> OPEN = new Property<>("open", List.of(false, true));
    public static final Property<Integer> DELAY = new Property<>("delay", List.of(1, 2, 3, 4));
    public static final Property<DoubleBlockHalf> DOUBLE_BLOCK_HALF = new Property<>("half", List.of(DoubleBlockHalf.values()));
    public static final Property<BedPart> BED_PART = new Property<>("part", List.of(BedPart.values()));
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final Property<ChestType> CHEST_TYPE = new Property<>("type", List.of(ChestType.values()));
    public static final Property<Direction> VERTICAL_DIRECTION = new Property<>("vertical_direction", List.of(Direction.UP, Direction.DOWN));
}
