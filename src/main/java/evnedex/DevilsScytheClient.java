/*
 * Client-side entry point that only logs a line when the client half of the mod starts; it
 * registers nothing.
 */
package evnedex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DevilsScytheClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        DevilsScythe.LOGGER.info("Devils Scythe Mod Client Initializer loaded.");
    }
}
