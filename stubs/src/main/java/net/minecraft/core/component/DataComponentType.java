// Stand-in for the game's DataComponentType: a typed component key.
package net.minecraft.core.component;

/**
 * Equal by name here; the game's types compare by identity.
 */
public record DataComponentType<T>(String name) {
}
