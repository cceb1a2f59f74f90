// Stand-in for the game's MobEffects: the vanilla effects the mod gives, as plain effects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Effects here are direct holders with no registration, whereas the game registers each one.
 */
public class MobEffects {
    public static final Holder<MobEffect> SPEED = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> SLOWNESS = of(MobEffectCategory.HARMFUL);
    public static final Holder<MobEffect> STRENGTH = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> REGENERATION = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> RESISTANCE = of(MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> WITHER = of(MobEffectCategory.HARMFUL);
    public static final Holder<MobEffect> GLOWING = of(MobEffectCategory.NEUTRAL);
    public static final Holder<MobEffect> LEVITATION = of(MobEffectCategory.HARMFUL);

    private static Holder<MobEffect> of(MobEffectCategory category) { return Holder.direct(new MobEffect(category, 0)); }
}
