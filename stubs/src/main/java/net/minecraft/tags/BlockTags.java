// Stand-in for the game's BlockTags: the block tags the mod checks.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> MINEABLE_WITH_AXE = new TagKey<>("mineable/axe");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = new TagKey<>("mineable/pickaxe");
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = new TagKey<>("mineable/shovel");
    public static final TagKey<Block> MINEABLE_WITH_HOE = new TagKey<>("mineable/hoe");
    public static final TagKey<Block> SWORD_EFFICIENT = new TagKey<>("sword_efficient");
    public static final TagKey<Block> LEAVES = new TagKey<>("leaves");
}
