// Stand-in for the game's Abilities: creative building and flight.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
    public boolean flying;
}
