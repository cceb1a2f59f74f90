// Stand-in for the game's FoodData: food level and saturation.
package net.minecraft.world.food;

/**
 * Unlike the game's FoodData, keeps no exhaustion and never ticks.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5;

    public boolean needsFood() { return foodLevel < 20; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { this.foodLevel = level; }

    public void eat(int food, float saturationModifier) {
        foodLevel = Math.min(foodLevel + food, 20);
        saturation = Math.min(saturation + food * saturationModifier * 2, foodLevel);
    }
}
