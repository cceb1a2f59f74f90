/*
 * Registers the pet entity type when the class loads; register() has no body and only forces that
 * load.
 */
package com.example.stonepet;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntities {
	public static void register() {

	}
	/**
	 * Created before the type because the builder's build step takes this key.
	 */
	public static final ResourceKey<EntityType<?>> STONE_BLOCK_PET_KEY = ResourceKey.create(
			BuiltInRegistries.ENTITY_TYPE.key(),
			Identifier.fromNamespaceAndPath("stonepet", "stone_block_pet")
	);

	public static final EntityType<StoneBlockPetEntity> STONE_BLOCK_PET = Registry.register(
			BuiltInRegistries.ENTITY_TYPE,
			STONE_BLOCK_PET_KEY,
			EntityType.Builder.of(StoneBlockPetEntity::new, MobCategory.CREATURE)
					.sized(0.6f, 1.0f)
					.build(STONE_BLOCK_PET_KEY)
	);

}
