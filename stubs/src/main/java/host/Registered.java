// Host stand-in: lists what the mod registered with the game and Fabric API.
package host;

import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

final class Registered {
    static void print() {
        show("entity_type", BuiltInRegistries.ENTITY_TYPE);
        show("item", BuiltInRegistries.ITEM);
        show("menu", BuiltInRegistries.MENU);
        show("creative_mode_tab", BuiltInRegistries.CREATIVE_MODE_TAB);
        show("mob_effect", BuiltInRegistries.MOB_EFFECT);
        PayloadTypeRegistry.clientboundPlay().types().forEach(t -> System.out.println("payload (to client) " + t.id()
                + (ClientPlayNetworking.hasReceiver(t) ? ", client receiver" : "")));
        PayloadTypeRegistry.serverboundPlay().types().forEach(t -> System.out.println("payload (to server) " + t.id()
                + (ServerPlayNetworking.hasReceiver(t) ? ", server receiver" : "")));
    }

    private static void show(String kind, Registry<?> registry) {
        for (Map.Entry<Identifier, ?> e : registry.entries().entrySet()) {
            if (!e.getKey().namespace().equals("minecraft")) System.out.println(kind + " " + e.getKey());
        }
    }
}
