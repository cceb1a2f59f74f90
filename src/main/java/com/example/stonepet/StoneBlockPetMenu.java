/*
 * Drives the pet's slotless menu on both sides by synchronizing seven integer data slots: each
 * linked coordinate is split into a high and a low half, plus one linked flag. When the menu is
 * built with a pet on the server, the constructor fills those slots from the pet; a menu built
 * without a pet only mirrors what arrives through the registered data slots. Screen button ids
 * arrive in clickMenuButton, which on the server links to the coordinates held in the slots,
 * clears the link, opens the linked block's interface remotely, or turns the pet back into items.
 * Coordinates enter the slots through the constructor or setInputCoords and are read back through
 * getCoord.
 */
package com.example.stonepet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.CartographyTableMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.inventory.StonecutterMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class StoneBlockPetMenu extends AbstractContainerMenu {

    /**
     * Ids passed to clickMenuButton. The screen sends them through handleInventoryButtonClick, and
     * any other id is rejected with false.
     */
    public static final int BUTTON_LINK_CONFIRM = 0;
    public static final int BUTTON_LINK_CLEAR   = 1;
    public static final int BUTTON_ACCESS_BLOCK = 2;
    public static final int BUTTON_COLLECT      = 3;

    /**
     * Slot indices into data. Each coordinate uses a pair: the HI slot takes value >> 16 and the
     * LO slot takes value & 0xFFFF, so each slot carries at most 16 bits of it. Slot 6 is 1 when
     * linked and 0 otherwise.
     */
    public static final int DATA_LINKED_X_HI = 0;
    public static final int DATA_LINKED_X_LO = 1;
    public static final int DATA_LINKED_Y_HI = 2;
    public static final int DATA_LINKED_Y_LO = 3;
    public static final int DATA_LINKED_Z_HI = 4;
    public static final int DATA_LINKED_Z_LO = 5;
    public static final int DATA_IS_LINKED   = 6;

    /**
     * Null in a menu built through the three-argument constructor; every server-side branch of
     * clickMenuButton then stops at the null check.
     */
    private final StoneBlockPetEntity pet;
    private final SimpleContainerData data;

    /**
     * Builds a pet-less menu whose slots start with whatever data holds and then follow synced
     * values; stillValid stays true for it.
     */
    public StoneBlockPetMenu(int syncId, Inventory playerInventory, SimpleContainerData data) {
        this(syncId, playerInventory, null, data);
    }

    public StoneBlockPetMenu(int syncId, Inventory playerInventory, StoneBlockPetEntity pet, SimpleContainerData data) {
        super(ModMenuTypes.STONE_PET_MENU, syncId);
        this.pet  = pet;
        this.data = data;

        // Only the server copies the pet's link into the slots. A pet counts as linked if
        // isLinked() is true or its LINKED_BLOCK_STATE is not air, which is the same test tryLink
        // uses to refuse relinking.
        if (pet != null && !playerInventory.player.level().isClientSide()) {
            BlockPos pos = pet.getLinkedPos();
            boolean isActuallyLinked = pet.isLinked()
                    || !pet.getEntityData().get(StoneBlockPetEntity.LINKED_BLOCK_STATE).isAir();
            // With no linked position, the flag is set to 0 and the coordinate slots keep their
            // previous contents.
            if (isActuallyLinked && pos != null) {
                setCoord(data, DATA_LINKED_X_HI, DATA_LINKED_X_LO, pos.getX());
                setCoord(data, DATA_LINKED_Y_HI, DATA_LINKED_Y_LO, pos.getY());
                setCoord(data, DATA_LINKED_Z_HI, DATA_LINKED_Z_LO, pos.getZ());
                data.set(DATA_IS_LINKED, 1);
            } else {
                data.set(DATA_IS_LINKED, 0);
            }
        }
        // Registered on both branches so the client and server menus expose the same slots.
        this.addDataSlots(data);
    }

    /**
     * Example: value -5 stores -1 in the HI slot and 65531 in the LO slot; value 70000 stores 1
     * and 4464.
     */
    public static void setCoord(SimpleContainerData data, int hiSlot, int loSlot, int value) {
        data.set(hiSlot, value >> 16);
        data.set(loSlot, value & 0xFFFF);
    }

    /**
     * Inverse of setCoord. Masking the LO slot restores its unsigned 16 bits even if it is read
     * back sign-extended, so -1 and 65531 give (-1 << 16) | 65531 = -5, and 1 and 4464 give 65536
     * | 4464 = 70000.
     */
    private static int getCoord(SimpleContainerData data, int hiSlot, int loSlot) {
        int hi = data.get(hiSlot);
        int lo = data.get(loSlot) & 0xFFFF;
        return (hi << 16) | lo;
    }

    /**
     * 尝试链接方块（服务器端调用）
     */
    private void tryLink(Player player, BlockPos pos) {
        // Without a pet there is nothing to link, and the player gets no message.
        if (pet == null) return;

        // Relinking is refused while either link indicator is set, so the player must clear first.
        boolean hasHat = !pet.getEntityData().get(StoneBlockPetEntity.LINKED_BLOCK_STATE).isAir();
        if (pet.isLinked() || hasHat) {
            player.sendSystemMessage(Component.translatable("stonepet.message.already_linked"));
            return;
        }

        // The target block is read from the player's current level, and an air block is rejected.
        if (player.level().getBlockState(pos).isAir()) {
            player.sendSystemMessage(Component.translatable("stonepet.message.no_block"));
            return;
        }

        // The pet decides whether the link takes. The flag slot and success message follow only if
        // isLinked() is true afterwards; otherwise the call ends with no message. The coordinate
        // slots are not written here.
        pet.setLinkedBlock(pos);
        if (!pet.isLinked()) return;
        data.set(DATA_IS_LINKED, 1);
        player.sendSystemMessage(Component.translatable("stonepet.message.link_success"));
    }

    /**
     * Writes only the coordinate slots, not DATA_IS_LINKED; BUTTON_LINK_CONFIRM later reads these
     * slots back as the target position.
     */
    public void setInputCoords(int x, int y, int z) {
        setCoord(this.data, DATA_LINKED_X_HI, DATA_LINKED_X_LO, x);
        setCoord(this.data, DATA_LINKED_Y_HI, DATA_LINKED_Y_LO, y);
        setCoord(this.data, DATA_LINKED_Z_HI, DATA_LINKED_Z_LO, z);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // The client side only acknowledges the click; all effects happen in the server's copy of
        // the menu.
        if (player.level().isClientSide()) return true;
        if (pet == null) return false;

        switch (id) {
            case BUTTON_LINK_CONFIRM -> {
                // The target is decoded from the six coordinate slots, so it is whatever the
                // constructor or setInputCoords last wrote.
                tryLink(player, new BlockPos(getLinkedX(), getLinkedY(), getLinkedZ()));
                return true;
            }
            case BUTTON_LINK_CLEAR -> {
                // Runs whether or not a link exists and always reports success.
                pet.clearLinkedBlock();
                data.set(DATA_IS_LINKED, 0);
                player.sendSystemMessage(Component.translatable("stonepet.message.clear_success"));
                return true;
            }
            case BUTTON_ACCESS_BLOCK -> {
                return handleBlockAccess(player);
            }
            case BUTTON_COLLECT -> {
                return handleCollect(player);
            }
            default -> { return false; }
        }
    }

    /**
     * Checks run in order: linked level, non-air LINKED_BLOCK_STATE, linked position, chunk
     * loaded, block not air. The first three fail silently with false, an unloaded chunk reports
     * and returns true, and an air block reports and returns false. Recognized workstations then
     * open fresh menus, followed by block-entity or block-state providers, and last a simulated
     * bare-hand use from each face.
     */
    private boolean handleBlockAccess(Player player) {
        if (player.level().isClientSide()) return true;

        // The link may point into another dimension, so all lookups use the pet's linked level
        // rather than the player's.
        ServerLevel targetLevel = pet.getLinkedServerLevel();
        if (targetLevel == null) return false;

        boolean hasHat = !pet.getEntityData().get(StoneBlockPetEntity.LINKED_BLOCK_STATE).isAir();
        if (!hasHat) return false;

        BlockPos pos = pet.getLinkedPos();
        if (pos == null) return false;

        // 检查目标区块是否加载
        if (!targetLevel.isLoaded(pos)) {
            player.sendSystemMessage(Component.translatable("stonepet.message.dimension_far"));
            return true;
        }

        BlockState state = targetLevel.getBlockState(pos);
        if (state.isAir()) {
            player.sendSystemMessage(Component.translatable("stonepet.message.block_not_found"));
            return false;
        }

        // Fetched up front but only used by the MenuProvider fallback after the workstation
        // checks.
        BlockEntity be = targetLevel.getBlockEntity(pos);

        // 工作台（纯 UI，无附加逻辑）
        if (state.is(Blocks.CRAFTING_TABLE)) {
            // Each workstation branch calls StonePetAccessFlag.activate before openMenu and builds
            // its menu with ContainerLevelAccess.NULL, so the menu is not tied to the linked
            // block's position or level.
            StonePetAccessFlag.activate(player);
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new CraftingMenu(id, inv, ContainerLevelAccess.NULL),
                    Component.translatable("container.crafting")
            ));
            return true;
        }
        // 铁砧（纯 UI，无附加逻辑）
        if (state.is(Blocks.ANVIL) || state.is(Blocks.CHIPPED_ANVIL) || state.is(Blocks.DAMAGED_ANVIL)) {
            StonePetAccessFlag.activate(player);
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new AnvilMenu(id, inv, ContainerLevelAccess.NULL),
                    Component.translatable("container.repair")
            ));
            return true;
        }
        // 附魔台
        if (state.is(Blocks.ENCHANTING_TABLE)) {
            StonePetAccessFlag.activate(player);
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new EnchantmentMenu(id, inv, ContainerLevelAccess.NULL),
                    Component.translatable("container.enchant")
            ));
            return true;
        }
        // 砂轮
        if (state.is(Blocks.GRINDSTONE)) {
            StonePetAccessFlag.activate(player);
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new GrindstoneMenu(id, inv, ContainerLevelAccess.NULL),
                    Component.translatable("container.grindstone_title")
            ));
            return true;
        }
        // 切石机
        if (state.is(Blocks.STONECUTTER)) {
            StonePetAccessFlag.activate(player);
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new StonecutterMenu(id, inv, ContainerLevelAccess.NULL),
                    Component.translatable("container.stonecutter")
            ));
            return true;
        }
        // 织布机
        if (state.is(Blocks.LOOM)) {
            StonePetAccessFlag.activate(player);
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new LoomMenu(id, inv, ContainerLevelAccess.NULL),
                    Component.translatable("container.loom")
            ));
            return true;
        }
        // 制图台
        if (state.is(Blocks.CARTOGRAPHY_TABLE)) {
            StonePetAccessFlag.activate(player);
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new CartographyTableMenu(id, inv, ContainerLevelAccess.NULL),
                    Component.translatable("container.cartography_table")
            ));
            return true;
        }
        // 锻造台
        if (state.is(Blocks.SMITHING_TABLE)) {
            StonePetAccessFlag.activate(player);
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new SmithingMenu(id, inv, ContainerLevelAccess.NULL),
                    Component.translatable("container.upgrade")
            ));
            return true;
        }

        // 通用 MenuProvider（箱子、潜影盒、熔炉等）
        if (be instanceof MenuProvider menuProvider) {
            // Reached for any block entity that implements MenuProvider and is not one of the
            // workstations above.
            StonePetAccessFlag.activate(player);
            player.openMenu(menuProvider);
            return true;
        }

        // 兜底：BlockState 自身提供 MenuProvider
        MenuProvider stateMenuProvider = state.getMenuProvider(targetLevel, pos);
        if (stateMenuProvider != null) {
            StonePetAccessFlag.activate(player);
            player.openMenu(stateMenuProvider);
            return true;
        }

        // 依次从六个方向模拟空手交互，直到方块消耗该动作
        Direction[] directions = new Direction[]{
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN
        };

        // Each attempt hits the centre of the block on a different face, in the order north, east,
        // south, west, up, down. The loop stops at the first result that consumes the action.
        for (Direction dir : directions) {
            BlockHitResult hitResult = new BlockHitResult(Vec3.atCenterOf(pos), dir, pos, false);
            // The use runs in the linked level with the requesting player as the actor.
            InteractionResult result = state.useWithoutItem(targetLevel, player, hitResult);
            if (result.consumesAction()) return true;
        }

        // 以上都未消耗动作时仍视为已处理
        return true;
    }

    /**
     * Only a tamed pet owned by the clicking player can be collected; anyone else gets false and
     * nothing changes.
     */
    private boolean handleCollect(Player player) {
        // 只有主人能收集
        if (pet.isTame() && pet.isOwnedBy(player)) {
            // 关闭 GUI，清除链接
            if (player instanceof ServerPlayer sp) {
                // The menu is closed before the pet is discarded.
                sp.closeContainer();
            }
            // The link is cleared before the pet is turned back into items.
            pet.clearLinkedBlock();

            // 返还核心物品，保留自定义名称
            ItemStack coreStack = new ItemStack(ModItems.STONE_PET_CORE);
            if (pet.hasCustomName()) {
                // Only the custom name is copied onto the returned core; other pet data is not
                // carried over.
                coreStack.set(DataComponents.CUSTOM_NAME, pet.getCustomName());
            }
            // placeItemBackInInventory puts the stack into the inventory and drops whatever does
            // not fit at the player.
            player.getInventory().placeItemBackInInventory(coreStack);
            // 同时返还一个红石块
            player.getInventory().placeItemBackInInventory(new ItemStack(Blocks.REDSTONE_BLOCK));
            // 标记从登记表移除
            pet.setRemoveFromLedger(true);
            pet.discard();
            return true;
        }
        return false;
    }

    /**
     * 用给定坐标尝试链接方块。
     */
    public void linkFromCoords(Player player, int x, int y, int z) {
        // Same checks as BUTTON_LINK_CONFIRM, but the position comes from the arguments and the
        // coordinate slots are left untouched.
        tryLink(player, new BlockPos(x, y, z));
    }

    // ========== Getters for Screen ==========
    public boolean isLinked()    { return data.get(DATA_IS_LINKED) == 1; }
    /**
     * Each getter rebuilds a full int from its HI/LO pair; the screen reads these every frame.
     */
    public int getLinkedX()      { return getCoord(data, DATA_LINKED_X_HI, DATA_LINKED_X_LO); }
    public int getLinkedY()      { return getCoord(data, DATA_LINKED_Y_HI, DATA_LINKED_Y_LO); }
    public int getLinkedZ()      { return getCoord(data, DATA_LINKED_Z_HI, DATA_LINKED_Z_LO); }

    /**
     * 64.0 is a squared distance, so the menu stays valid within 8 blocks of a living pet; without
     * a pet the check always passes.
     */
    @Override public boolean stillValid(Player player)    { return pet == null || pet.isAlive() && player.distanceToSqr(pet) <= 64.0; }
    /**
     * The menu has no slots, so shift-clicking moves nothing.
     */
    @Override public ItemStack quickMoveStack(Player player, int slotIndex) { return ItemStack.EMPTY; }
}
