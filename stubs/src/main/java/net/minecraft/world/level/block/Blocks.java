// Stand-in for the game's Blocks: the blocks the mod names and the few vanilla ones tries and tests need.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;

import static net.minecraft.tags.BlockTags.*;

/**
 * Holds only the listed blocks, and each state carries only the properties given here. The bed has
 * no occupied property and the door no hinge or powered property, so getValue on those throws.
 * Water is a plain block with a water fluid state and no fluid level.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(0));
    public static final Block STONE = register("stone", new Block(1.5f, MINEABLE_WITH_PICKAXE));
    public static final Block OBSIDIAN = register("obsidian", new Block(50, MINEABLE_WITH_PICKAXE));
    public static final Block BEDROCK = register("bedrock", new Block(-1));
    public static final Block OAK_LOG = register("oak_log", new Block(2, MINEABLE_WITH_AXE));
    public static final Block DIRT = register("dirt", new Block(0.5f, MINEABLE_WITH_SHOVEL));
    public static final Block HAY_BLOCK = register("hay_block", new Block(0.5f, MINEABLE_WITH_HOE));
    public static final Block COBWEB = register("cobweb", new Block(4, SWORD_EFFICIENT));
    public static final Block TALL_GRASS = register("tall_grass", new DoublePlantBlock(0, SWORD_EFFICIENT));
    public static final Block GLASS = register("glass", new Block(0.3f));
    public static final Block WATER = register("water", new Block(100).fluid(new FluidState(Set.of(FluidTags.WATER))));
    public static final Block CHEST = register("chest", new ChestBlock(2.5f, MINEABLE_WITH_AXE));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(3, MINEABLE_WITH_AXE));
    public static final Block RED_BED = register("red_bed", new Block(0.2f)
            .property(BlockStateProperties.BED_PART, BedPart.FOOT).property(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH));
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone", new SpeleothemBlock(1.5f, MINEABLE_WITH_PICKAXE));
    public static final Block BAMBOO = register("bamboo", new Block(1, MINEABLE_WITH_AXE, SWORD_EFFICIENT));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(5, MINEABLE_WITH_PICKAXE));
    public static final Block REPEATER = register("repeater", new Block(0)
            .property(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH).property(BlockStateProperties.DELAY, 1)
            .property(BlockStateProperties.LOCKED, false).property(BlockStateProperties.POWERED, false));
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(2.5f, MINEABLE_WITH_AXE));
    public static final Block ANVIL = register("anvil", new Block(5, MINEABLE_WITH_PICKAXE));
    public static final Block CHIPPED_ANVIL = register("chipped_anvil", new Block(5, MINEABLE_WITH_PICKAXE));
    public static final Block DAMAGED_ANVIL = register("damaged_anvil", new Block(5, MINEABLE_WITH_PICKAXE));
    public static final Block ENCHANTING_TABLE = register("enchanting_table", new Block(5, MINEABLE_WITH_PICKAXE));
    public static final Block GRINDSTONE = register("grindstone", new Block(2, MINEABLE_WITH_PICKAXE));
    public static final Block STONECUTTER = register("stonecutter", new Block(3.5f, MINEABLE_WITH_PICKAXE));
    public static final Block LOOM = register("loom", new Block(2.5f, MINEABLE_WITH_AXE));
    public static final Block CARTOGRAPHY_TABLE = register("cartography_table", new Block(2.5f, MINEABLE_WITH_AXE));
    public static final Block SMITHING_TABLE = register("smithing_table", new Block(2.5f, MINEABLE_WITH_AXE));
    public static final Block SKELETON_SKULL = register("skeleton_skull", new Block(1).rarity(Rarity.UNCOMMON));
    public static final Block BEACON = register("beacon", new Block(3).rarity(Rarity.RARE));
    public static final Block DRAGON_EGG = register("dragon_egg", new Block(3).rarity(Rarity.EPIC));

    private static Block register(String name, Block block) {
        block.descriptionId = "block.minecraft." + name;
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
    }
}
