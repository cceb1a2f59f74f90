/*
 * Registers the mod's four items as static fields, each with a resource key that is also set on
 * its properties; calling the empty register() loads the class and so runs every registration in
 * order.
 */
package com.example.stonepet;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ModItems {
    public static void register() {

    }
    /**
     * Each key must sit above its item: static fields initialize in text order, so an item
     * declared first would see a null key.
     */
    public static final ResourceKey<Item> STONE_PET_CORE_KEY = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("stonepet", "stone_pet_core")
    );

    /**
     * Registry.register returns the registered item, so the field holds the same instance the
     * registry does.
     */
    public static final Item STONE_PET_CORE = Registry.register(
            BuiltInRegistries.ITEM,
            STONE_PET_CORE_KEY,
            new StonePetSummonItem(new Item.Properties().setId(STONE_PET_CORE_KEY))
    );

    public static final ResourceKey<Item> GUIDE_BOOK_KEY = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("stonepet", "guide_book")
    );

    public static final Item GUIDE_BOOK = Registry.register(
            BuiltInRegistries.ITEM,
            GUIDE_BOOK_KEY,
            new GuideBookItem(new Item.Properties().setId(GUIDE_BOOK_KEY))
    );

    public static final ResourceKey<Item> LINK_STONE_KEY = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("stonepet", "link_stone")
    );

    public static final Item LINK_STONE = Registry.register(
            BuiltInRegistries.ITEM,
            LINK_STONE_KEY,
            new LinkStoneItem(new Item.Properties().setId(LINK_STONE_KEY).stacksTo(1))
    );

    public static final ResourceKey<Item> RECALL_COMPASS_KEY = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("stonepet", "recall_compass")
    );

    public static final Item RECALL_COMPASS = Registry.register(
            BuiltInRegistries.ITEM,
            RECALL_COMPASS_KEY,
            new RecallCompassItem(new Item.Properties().setId(RECALL_COMPASS_KEY).stacksTo(1))
    );

}
