/*
 * Registers the pet menu type; its factory builds the client's menu with a fresh seven-slot data
 * holder that the server's menu data sync fills in.
 */
package com.example.stonepet;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;

public class ModMenuTypes {
	public static final ResourceKey<MenuType<?>> STONE_PET_MENU_KEY = ResourceKey.create(
			BuiltInRegistries.MENU.key(),
			Identifier.fromNamespaceAndPath("stonepet", "stone_pet_menu")
	);

	public static final MenuType<StoneBlockPetMenu> STONE_PET_MENU = Registry.register(
			BuiltInRegistries.MENU,
			STONE_PET_MENU_KEY,
			new MenuType<>(
					(syncId, inventory) -> new StoneBlockPetMenu(syncId, inventory, new SimpleContainerData(7)),
					FeatureFlags.DEFAULT_FLAGS
			)
	);

	/**
	 * Has no body; calling it loads the class and runs the registration above.
	 */
	public static void register() {
	}
}
