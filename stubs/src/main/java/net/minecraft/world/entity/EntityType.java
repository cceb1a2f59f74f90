// Stand-in for the game's EntityType: an entity factory with its size and name, and the spawn used by spawn items.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Holds a factory, a size and a description id for creating entities.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6f, 1.8f, "entity.minecraft.player");
    public static final EntityType<Zombie> ZOMBIE = Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace("zombie"),
            new EntityType<>(Zombie::new, 0.6f, 1.95f, "entity.minecraft.zombie"));

    static {
        DefaultAttributes.put(PLAYER, Player.createAttributes().build());
        DefaultAttributes.put(ZOMBIE, Zombie.createAttributes().build());
    }

    private final EntityFactory<T> factory;
    private final float width, height;
    private final String descriptionId;

    private EntityType(EntityFactory<T> factory, float width, float height, String descriptionId) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.descriptionId = descriptionId;
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public String getDescriptionId() { return descriptionId; }
    public T create(Level level) { return factory.create(this, level); }

    /**
     * Owner, spawn reason, alignment and Y inversion are ignored here; the game's spawn uses them.
     */
    public T spawn(ServerLevel level, ItemStack stack, LivingEntity owner, BlockPos pos, EntitySpawnReason reason, boolean alignPosition, boolean invertY) {
        T entity = create(level);
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        if (stack != null && stack.get(DataComponents.CUSTOM_NAME) != null) entity.setCustomName(stack.get(DataComponents.CUSTOM_NAME));
        level.addFreshEntity(entity);
        return entity;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 1, height = 1;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The mob category is dropped here, while the game's type keeps it.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, width, height, "entity." + key.identifier().namespace() + "." + key.identifier().path());
        }
    }
}
