// Stand-in for the game's Tool component: mining rules per block and a default speed.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps no damage per block, unlike the game's Tool.
 */
public record Tool(List<Rule> rules, float defaultMiningSpeed) {
    public record Rule(Predicate<BlockState> blocks, Float speed, Boolean correctForDrops) {
    }

    public float getMiningSpeed(BlockState state) {
        for (Rule rule : rules) if (rule.speed != null && rule.blocks.test(state)) return rule.speed;
        return defaultMiningSpeed;
    }

    public boolean isCorrectForDrops(BlockState state) {
        for (Rule rule : rules) if (rule.correctForDrops != null && rule.blocks.test(state)) return rule.correctForDrops;
        return false;
    }
}
