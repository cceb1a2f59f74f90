/*
 * Two-step linking of a tamed pet to a block: right-clicking an owned pet remembers it for the
 * player, then right-clicking a non-air block links that pet to the block's position after
 * re-checking ownership and a per-player limit of four linked pets in the ledger. All checks run
 * on the server; the client just reports success.
 */
package com.example.stonepet;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class LinkStoneItem extends Item {
	/**
	 * Pending selections keyed by player UUID, one pet per player, and a new selection replaces
	 * the old one. Shared by every link stone, and kept until a link succeeds or the pet turns out
	 * unavailable or not owned.
	 */
	private static final Map<UUID, UUID> PENDING_LINK = new HashMap<>();

	public LinkStoneItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		if (player.level().isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		if (!(target instanceof StoneBlockPetEntity pet)) {
			return InteractionResult.PASS;
		}

		if (!pet.isTame() || !pet.isOwnedBy(player)) {
			player.sendSystemMessage(Component.translatable("item.stonepet.link_stone.not_your_pet"));
			return InteractionResult.FAIL;
		}

		PENDING_LINK.put(player.getUUID(), pet.getUUID());
		player.sendSystemMessage(Component.translatable("item.stonepet.link_stone.pet_selected"));
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		Player player = context.getPlayer();
		BlockPos pos = context.getClickedPos();
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		if (player == null) {
			return InteractionResult.PASS;
		}

		if (level.getBlockState(pos).isAir()) {
			return InteractionResult.PASS;
		}

		if (!(level instanceof ServerLevel serverLevel)) {
			return InteractionResult.FAIL;
		}

		UUID playerId = player.getUUID();
		UUID petId = PENDING_LINK.get(playerId);
		if (petId == null) {
			player.sendSystemMessage(Component.translatable("item.stonepet.link_stone.no_pet_selected"));
			return InteractionResult.FAIL;
		}

		StoneBlockPetEntity pet = findTargetPet(serverLevel, petId);
		if (pet == null) {
			PENDING_LINK.remove(playerId);
			player.sendSystemMessage(Component.translatable("item.stonepet.link_stone.pet_unavailable"));
			return InteractionResult.FAIL;
		}

		// Ownership is checked again because it may have changed since the pet was selected.
		if (!pet.isTame() || !pet.isOwnedBy(player)) {
			PENDING_LINK.remove(playerId);
			player.sendSystemMessage(Component.translatable("item.stonepet.link_stone.not_your_pet"));
			return InteractionResult.FAIL;
		}

		// The ledger always comes from the overworld's state, so there is one ledger for the whole
		// server whatever dimension the clicked block is in.
		PetstoneLedgerState ledger = PetstoneLedgerState.getServerState(serverLevel.getServer().overworld());
		var playerPets = ledger.getPlayerPets(playerId);
		// A channel above zero marks a ledger entry as linked. With four linked pets, selecting a
		// fifth is refused, but relinking one of the four passes because it is already counted.
		long linkedCount = playerPets.stream().filter(r -> r.channel > 0).count();
		boolean isThisPetAlreadyLinked = playerPets.stream()
				.anyMatch(r -> r.entityUuid.equals(petId) && r.channel > 0);
		if (!isThisPetAlreadyLinked && linkedCount >= 4) {
			player.sendSystemMessage(Component.translatable("item.stonepet.link_stone.only_four"));
			return InteractionResult.FAIL;
		}

		pet.setLinkedBlock(pos);
		PENDING_LINK.remove(playerId);
		player.sendSystemMessage(Component.translatable(
				"item.stonepet.link_stone.linked",
				pos.getX(),
				pos.getY(),
				pos.getZ()
		));
		return InteractionResult.SUCCESS;
	}

	/**
	 * Looks in the clicked level first, then in every level of the server; returns null when the
	 * pet is not loaded anywhere.
	 */
	private static StoneBlockPetEntity findTargetPet(ServerLevel currentLevel, UUID uuid) {
		Entity direct = currentLevel.getEntity(uuid);
		if (direct instanceof StoneBlockPetEntity pet) {
			return pet;
		}

		for (ServerLevel level : currentLevel.getServer().getAllLevels()) {
			Entity e = level.getEntity(uuid);
			if (e instanceof StoneBlockPetEntity pet) {
				return pet;
			}
		}

		return null;
	}
}
