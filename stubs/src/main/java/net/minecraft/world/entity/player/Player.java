// Stand-in for the game's Player: inventory, abilities, food, open menu, the messages received, and the look ray.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    public final List<Component> messages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();

    public Player(Level level) { super(EntityType.PLAYER, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) { }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    public boolean isCreative() { return abilities.instabuild; }
    /**
     * Always false, where the game's answer depends on the player's game mode.
     */
    public boolean isSpectator() { return false; }
    public void sendSystemMessage(Component message) { messages.add(message); }
    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }
    public void closeContainer() { containerMenu = inventoryMenu; }
    /**
     * Only records the stack; the game spawns it as an item entity in the world.
     */
    public void drop(ItemStack stack, boolean randomly) { dropped.add(stack); }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        // The main hand is always slot 0 here, while the game uses the selected hotbar slot.
        return hand == InteractionHand.MAIN_HAND ? inventory.getItem(0) : super.getItemInHand(hand);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(0, stack); else super.setItemInHand(hand, stack);
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        InteractionResult result = entity instanceof Mob mob ? mob.interact(this, hand) : InteractionResult.PASS;
        if (result.consumesAction() || !(entity instanceof LivingEntity living)) return result;
        ItemStack stack = getItemInHand(hand);
        return stack.isEmpty() ? result : stack.getItem().interactLivingEntity(stack, this, living, hand);
    }

    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(getYRot()), pitch = Math.toRadians(getXRot());
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public HitResult pick(double distance, float partialTick, boolean hitFluids) {
        // Eye height is fixed at 1.62, where the game's eye height follows the current pose.
        Vec3 eye = position().add(0, 1.62, 0);
        Vec3 step = getLookAngle().scale(0.05);
        Vec3 at = eye;
        for (int i = 0; i < distance / 0.05; i++) {
            at = at.add(step);
            BlockPos pos = BlockPos.containing(at.x(), at.y(), at.z());
            BlockState state = level().getBlockState(pos);
            // Any non-air block counts as a full cube and the face is always UP, unlike the game's
            // ray trace, which uses block shapes and the face actually hit.
            if (!state.isAir() && (hitFluids || state.getFluidState().tags().isEmpty())) return new BlockHitResult(at, Direction.UP, pos, false);
        }
        return new HitResult(at, HitResult.Type.MISS);
    }
}
