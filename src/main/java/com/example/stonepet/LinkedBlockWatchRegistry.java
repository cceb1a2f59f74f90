/*
 * Server-side index from linked block positions to the pets watching them, so a block change can
 * be routed to its pets without scanning entities. WATCHERS maps dimension and position to pets,
 * PET_INDEX maps each pet back to its single watch, and every method keeps both in step and drops
 * empty sets and maps.
 */
package com.example.stonepet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class LinkedBlockWatchRegistry {
	private static final Map<ResourceKey<Level>, Map<BlockPos, Set<StoneBlockPetEntity>>> WATCHERS = new HashMap<>();
	/**
	 * Identity map, so a pet is found by reference whatever its equals does.
	 */
	private static final Map<StoneBlockPetEntity, WatchRef> PET_INDEX = new IdentityHashMap<>();

	private LinkedBlockWatchRegistry() {
	}

	public static boolean hasWatchers() {
		return !PET_INDEX.isEmpty();
	}

	public static boolean hasWatcherAt(ServerLevel level, BlockPos pos) {
		Map<BlockPos, Set<StoneBlockPetEntity>> byPos = WATCHERS.get(level.dimension());
		if (byPos == null) {
			return false;
		}

		Set<StoneBlockPetEntity> set = byPos.get(pos);
		return set != null && !set.isEmpty();
	}

	public static void register(StoneBlockPetEntity pet, ServerLevel level, BlockPos pos) {
		// A pet watches at most one position, so any old watch is dropped first.
		unregister(pet);

		// Stored immutable because a mutable position used as a hash key could change after
		// insertion and then no longer be found.
		BlockPos keyPos = pos.immutable();
		WATCHERS.computeIfAbsent(level.dimension(), ignored -> new HashMap<>())
				.computeIfAbsent(keyPos, ignored -> new HashSet<>())
				.add(pet);
		PET_INDEX.put(pet, new WatchRef(level.dimension(), keyPos));
	}

	public static void unregister(StoneBlockPetEntity pet) {
		WatchRef ref = PET_INDEX.remove(pet);
		if (ref == null) {
			return;
		}

		Map<BlockPos, Set<StoneBlockPetEntity>> byPos = WATCHERS.get(ref.dimension());
		if (byPos == null) {
			return;
		}

		Set<StoneBlockPetEntity> set = byPos.get(ref.pos());
		if (set == null) {
			return;
		}

		set.remove(pet);
		if (set.isEmpty()) {
			byPos.remove(ref.pos());
			if (byPos.isEmpty()) {
				WATCHERS.remove(ref.dimension());
			}
		}
	}

	public static void onBlockStateChanged(ServerLevel level, BlockPos pos, BlockState newState) {
		Map<BlockPos, Set<StoneBlockPetEntity>> byPos = WATCHERS.get(level.dimension());
		if (byPos == null) {
			return;
		}

		Set<StoneBlockPetEntity> set = byPos.get(pos);
		if (set == null || set.isEmpty()) {
			return;
		}

		List<StoneBlockPetEntity> deferredClears = null;
		Iterator<StoneBlockPetEntity> it = set.iterator();
		while (it.hasNext()) {
			StoneBlockPetEntity pet = it.next();
			// Stale entries are pruned here: pets removed, moved to another level, unlinked, or
			// linked to a different position.
			if (pet.isRemoved() || pet.level() != level) {
				it.remove();
				PET_INDEX.remove(pet);
				continue;
			}

			BlockPos linkedPos = pet.getLinkedPos();
			if (!pet.isLinked() || linkedPos == null || !linkedPos.equals(pos)) {
				it.remove();
				PET_INDEX.remove(pet);
				continue;
			}

			// Air breaks the link, so the pet is unregistered and told afterwards; any other state
			// keeps the watch.
			if (newState.isAir()) {
				// 先从索引中移除，遍历结束后再通知宠物，避免遍历时修改集合。
				it.remove();
				PET_INDEX.remove(pet);
				if (deferredClears == null) {
					deferredClears = new ArrayList<>();
				}
				deferredClears.add(pet);
			} else {
				// Called while the iterator is still open, so this path must not change the pet's
				// registration.
				pet.onLinkedBlockStateChanged(newState);
			}
		}

		// Empty containers are removed so WATCHERS holds only positions that still have watchers.
		if (set.isEmpty()) {
			byPos.remove(pos);
			if (byPos.isEmpty()) {
				WATCHERS.remove(level.dimension());
			}
		}

		if (deferredClears != null) {
			for (StoneBlockPetEntity pet : deferredClears) {
				pet.onLinkedBlockStateChanged(newState);
			}
		}
	}

	private record WatchRef(ResourceKey<Level> dimension, BlockPos pos) {
	}
}
