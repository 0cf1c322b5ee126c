// Fabric Loader stand-in: the entrypoint that a mod's fabric.mod.json names under "client".
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
