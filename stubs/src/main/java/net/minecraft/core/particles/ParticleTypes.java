// Stand-in for the game's ParticleTypes: the particles the mod spawns.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType EXPLOSION = new SimpleParticleType("explosion");
    public static final SimpleParticleType HEART = new SimpleParticleType("heart");
    public static final SimpleParticleType REVERSE_PORTAL = new SimpleParticleType("reverse_portal");
}
