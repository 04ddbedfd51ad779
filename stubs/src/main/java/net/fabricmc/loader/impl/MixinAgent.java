// Stand-in for Fabric Loader: applies the mod's mixins through the real Mixin library as a Java agent.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/** Java agent ({@code -javaagent:stubs.jar} for a client run, {@code -javaagent:stubs.jar=server} for a server run). */
public final class MixinAgent {
    private static volatile String side;

    private MixinAgent() {
    }

    /** The side the agent applied the mixins for, {@code "client"} or {@code "server"}; null when no agent ran. */
    public static String side() {
        return side;
    }

    public static void premain(String agentArgs, Instrumentation inst) throws ReflectiveOperationException {
        boolean server = "server".equals(agentArgs);
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(server ? Side.SERVER : Side.CLIENT);
        for (JsonObject mod : readModJsons()) {
            JsonArray configs = mod.getAsJsonArray("mixins");
            if (configs != null) {
                for (JsonElement config : configs) {
                    // Only string entries work here; Fabric Loader also accepts objects that name
                    // a config and an environment, and applies client-only or server-only configs
                    // to that side alone.
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        IMixinTransformer transformer = ((MixinServiceStandIn) MixinService.getService()).createTransformer();
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        inst.addTransformer(new MixinClassFileTransformer(transformer));
        side = server ? "server" : "client";
    }

    /** Parses every {@code fabric.mod.json} on the class path, in class path order. */
    static List<JsonObject> readModJsons() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            // Mods come only from the class path, whereas Fabric Loader also loads jars from the
            // game's mods folder.
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    private record MixinClassFileTransformer(IMixinTransformer transformer) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                ProtectionDomain protectionDomain, byte[] classfileBuffer) {
            // Fabric Loader applies mixins inside its own class loader; here only classes defined
            // by the system class loader are transformed.
            if (className == null || loader != ClassLoader.getSystemClassLoader()) {
                return null;
            }
            try {
                String name = className.replace('/', '.');
                byte[] transformed = transformer.transformClassBytes(name, name, classfileBuffer);
                return transformed == classfileBuffer ? null : transformed;
            } catch (Throwable t) {
                // The JVM would swallow this and load the class without its mixins.
                t.printStackTrace();
                Runtime.getRuntime().halt(1);
                return null;
            }
        }
    }
}
