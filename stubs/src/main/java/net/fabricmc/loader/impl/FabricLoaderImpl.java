// Stand-in for Fabric Loader: starts the mods by calling their entrypoints from fabric.mod.json.
package net.fabricmc.loader.impl;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.ModInitializer;

import java.util.List;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FabricLoaderImpl {
    private static final Logger LOGGER = LoggerFactory.getLogger("FabricLoader");

    private FabricLoaderImpl() {
    }

    /**
     * Calls every mod's {@code main} entrypoints, then its {@code client} or {@code server} ones.
     *
     * @throws IllegalStateException when {@link MixinAgent} did not apply the mixins for this side
     */
    public static void boot(boolean server) {
        String expected = server ? "server" : "client";
        String applied = MixinAgent.side();
        if (!expected.equals(applied)) {
            throw new IllegalStateException("A " + expected + " run needs the mixins applied by -javaagent:<stubs jar>"
                    + (server ? "=server" : "") + ", but "
                    + (applied == null ? "no agent ran" : "they were applied for " + applied));
        }
        List<JsonObject> mods = MixinAgent.readModJsons();
        for (JsonObject mod : mods) {
            String id = mod.get("id").getAsString();
            String name = mod.has("name") ? mod.get("name").getAsString() : id;
            LOGGER.info("Loading mod {} ({})", name, id);
            run(mod, "main", ModInitializer.class, ModInitializer::onInitialize);
        }
        for (JsonObject mod : mods) {
            if (server) {
                run(mod, "server", DedicatedServerModInitializer.class,
                        DedicatedServerModInitializer::onInitializeServer);
            } else {
                run(mod, "client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
            }
        }
    }

    private static <T> void run(JsonObject mod, String key, Class<T> type, Consumer<T> call) {
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        JsonArray classes = entrypoints != null ? entrypoints.getAsJsonArray(key) : null;
        if (classes == null) {
            return;
        }
        for (JsonElement className : classes) {
            try {
                // Only plain class-name strings work here; Fabric Loader also accepts objects with
                // an adapter and a value, and field or method references after "::".
                call.accept(Class.forName(className.getAsString()).asSubclass(type).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + key + " entrypoint " + className.getAsString(), e);
            }
        }
    }
}
