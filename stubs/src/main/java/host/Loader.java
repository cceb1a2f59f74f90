// Stand-in for Fabric Loader's launch: Mixin bootstrap, class transformation through an agent, fabric.mod.json entrypoints.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Loader {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "com/llamalad7/", "com/google/", "net/bytebuddy/", "org/slf4j/", "org/junit/", "host/"};
    private static JsonObject modJson;
    private static boolean booted;
    private static boolean entrypointsRun;

    public static synchronized void boot() {
        if (booted) return;
        JsonObject json = modJson();
        booted = true;
        var instrumentation = ByteBuddyAgent.install();
        MixinBootstrap.init();
        MixinExtrasBootstrap.init();
        if (json.has("mixins")) {
            for (JsonElement entry : json.getAsJsonArray("mixins")) {
                // Every listed config is added whatever its environment key says, whereas Fabric
                // Loader adds client or server configs only on that side.
                Mixins.addConfiguration(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            }
        }
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot move Mixin to phase DEFAULT", e);
        }
        IMixinTransformer transformer = ((HostMixinService) MixinService.getService()).transformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || redefined != null) return null;
                for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
                String dotted = name.replace('/', '.');
                try {
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    System.err.println("host.Loader: Mixin failed to transform " + dotted);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    public static List<String> entrypoints(String kind) {
        List<String> names = new ArrayList<>();
        JsonObject all = modJson().getAsJsonObject("entrypoints");
        if (all == null || !all.has(kind)) return names;
        for (JsonElement entry : all.getAsJsonArray(kind)) {
            // Only the value is read and any adapter key is ignored; a value must be a plain class
            // name, since Fabric Loader's Class::member form fails in call.
            names.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
        }
        return names;
    }

    public static synchronized void runEntrypoints() {
        if (entrypointsRun) return;
        boot();
        entrypointsRun = true;
        for (String name : entrypoints("main")) call(name, "onInitialize");
        for (String name : entrypoints("client")) call(name, "onInitializeClient");
    }

    private static void call(String className, String method) {
        try {
            Class<?> type = Class.forName(className, true, Loader.class.getClassLoader());
            type.getMethod(method).invoke(type.getDeclaredConstructor().newInstance());
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(className + "." + method + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot run entrypoint " + className, e);
        }
    }

    private static synchronized JsonObject modJson() {
        if (modJson == null) {
            try (InputStream in = Loader.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
                if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
                modJson = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read fabric.mod.json", e);
            }
        }
        return modJson;
    }
}
