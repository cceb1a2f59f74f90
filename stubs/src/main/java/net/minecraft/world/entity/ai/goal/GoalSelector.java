// Stand-in for the game's GoalSelector: goals by priority; each tick stops running goals that cannot continue, starts the others that can be used, and ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    public record WrappedGoal(int priority, Goal goal) {
    }

    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::priority));
    }

    public List<WrappedGoal> getAvailableGoals() { return goals; }

    /**
     * No control flags here: every usable goal runs at once, whatever its priority.
     */
    public void tick() {
        for (WrappedGoal wrapped : goals) {
            Goal goal = wrapped.goal();
            if (running.contains(goal)) {
                if (!goal.canContinueToUse()) {
                    running.remove(goal);
                    goal.stop();
                }
            } else if (goal.canUse()) {
                running.add(goal);
                goal.start();
            }
        }
        for (WrappedGoal wrapped : goals) if (running.contains(wrapped.goal())) wrapped.goal().tick();
    }
}
