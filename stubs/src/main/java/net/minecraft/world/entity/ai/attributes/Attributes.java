// Stand-in for the game's Attributes: the attributes the mod reads and sets.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = of("max_health", 20);
    public static final Holder<Attribute> MOVEMENT_SPEED = of("movement_speed", 0.7);
    public static final Holder<Attribute> ATTACK_DAMAGE = of("attack_damage", 2);
    public static final Holder<Attribute> FOLLOW_RANGE = of("follow_range", 32);

    private static Holder<Attribute> of(String name, double value) { return Holder.direct(new Attribute("attribute.name." + name, value)); }
}
