// Stand-in for the game's MenuType: creates a menu of its kind on the client.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;

public class MenuType<T extends AbstractContainerMenu> {
    /**
     * These types are not registered, unlike the game's, which are entries of the menu registry.
     */
    public static final MenuType<ChestMenu> GENERIC_9x3 = of((id, inv) -> new ChestMenu(id, inv, new SimpleContainer(27)));
    public static final MenuType<CraftingMenu> CRAFTING = of((id, inv) -> new CraftingMenu(id, inv, ContainerLevelAccess.NULL));
    public static final MenuType<AnvilMenu> ANVIL = of((id, inv) -> new AnvilMenu(id, inv, ContainerLevelAccess.NULL));
    public static final MenuType<EnchantmentMenu> ENCHANTMENT = of((id, inv) -> new EnchantmentMenu(id, inv, ContainerLevelAccess.NULL));
    public static final MenuType<GrindstoneMenu> GRINDSTONE = of((id, inv) -> new GrindstoneMenu(id, inv, ContainerLevelAccess.NULL));
    public static final MenuType<StonecutterMenu> STONECUTTER = of((id, inv) -> new StonecutterMenu(id, inv, ContainerLevelAccess.NULL));
    public static final MenuType<LoomMenu> LOOM = of((id, inv) -> new LoomMenu(id, inv, ContainerLevelAccess.NULL));
    public static final MenuType<CartographyTableMenu> CARTOGRAPHY_TABLE = of((id, inv) -> new CartographyTableMenu(id, inv, ContainerLevelAccess.NULL));
    public static final MenuType<SmithingMenu> SMITHING = of((id, inv) -> new SmithingMenu(id, inv, ContainerLevelAccess.NULL));

    private final MenuSupplier<T> constructor;

    /**
     * The flag set is ignored; the game keeps it as the type's required features.
     */
    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet flags) { this.constructor = constructor; }

    private static <T extends AbstractContainerMenu> MenuType<T> of(MenuSupplier<T> constructor) {
        return new MenuType<>(constructor, FeatureFlags.DEFAULT_FLAGS);
    }

    public T create(int containerId, Inventory inventory) { return constructor.create(containerId, inventory); }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
