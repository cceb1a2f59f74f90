/*
 * Registers one creative tab, shown with the pet core as its icon, listing the mod's four items in
 * a fixed order.
 */
package com.example.stonepet;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeTabs {
    /**
     * Has no body; calling it forces class loading, which runs the static registration below.
     */
    public static void register() {
    }

    public static final CreativeModeTab STONEPET_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath("stonepet", "stonepet_tab"),
            CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                    .icon(() -> new ItemStack(ModItems.STONE_PET_CORE))
                    .title(Component.translatable("itemGroup.stonepet.stonepet_tab"))
                    .displayItems((params, output) -> {
                        output.accept(ModItems.STONE_PET_CORE);
                        output.accept(ModItems.GUIDE_BOOK);
                        output.accept(ModItems.LINK_STONE);
                        output.accept(ModItems.RECALL_COMPASS);
                    })
                    .build()
    );
}
