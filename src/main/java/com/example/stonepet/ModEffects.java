/*
 * Registers the two custom mob effects and keeps their registry holders, which effect instances
 * are built from.
 */
package com.example.stonepet;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;

public class ModEffects {
	/**
	 * Null until register() runs, unlike the other registries here that register in static
	 * initializers.
	 */
	public static Holder<MobEffect> FLASHBANG;
	public static Holder<MobEffect> GRAVITY_SMASH;

	public static void register() {
		FLASHBANG = Registry.registerForHolder(
				BuiltInRegistries.MOB_EFFECT,
				Identifier.fromNamespaceAndPath("stonepet", "flashbang"),
				new FlashbangEffect()
		);
		GRAVITY_SMASH = Registry.registerForHolder(
				BuiltInRegistries.MOB_EFFECT,
				Identifier.fromNamespaceAndPath("stonepet", "gravity_smash"),
				new GravitySmashEffect()
		);
	}
}
