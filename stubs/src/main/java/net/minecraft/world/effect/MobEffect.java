// Stand-in for the game's MobEffect: a status effect, its attribute modifiers and its per-tick work.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final List<Modifier> modifiers = new ArrayList<>();

    /**
     * The category and colour are dropped here, while the game keeps them for getCategory and
     * getColor.
     */
    protected MobEffect(MobEffectCategory category, int color) { }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, Identifier id, double amount, AttributeModifier.Operation operation) {
        modifiers.add(new Modifier(attribute, new AttributeModifier(id, amount, operation)));
        return this;
    }

    public List<Modifier> modifiers() { return modifiers; }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return false; }

    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) { return true; }

    public record Modifier(Holder<Attribute> attribute, AttributeModifier modifier) {
    }
}
