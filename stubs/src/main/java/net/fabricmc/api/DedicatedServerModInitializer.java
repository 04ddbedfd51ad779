// Stand-in for Fabric Loader: the dedicated server entrypoint interface ("server" in fabric.mod.json).
package net.fabricmc.api;

public interface DedicatedServerModInitializer {
    void onInitializeServer();
}
