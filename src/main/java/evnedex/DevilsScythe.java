/*
 * Registers the mod's scythe item once, when this class is first loaded, and then adds it to a
 * creative item group when the mod is initialized. The static block builds an identifier from
 * MOD_ID and the path "evnedex", wraps it in a registry key, and hands the key, the item's
 * constructor and its settings to registerItem, which creates and registers the item.
 * DevilsScythe_ITEM carries the result to onInitialize. The static initializer runs before
 * onInitialize, so the group listener always receives the registered item.
 */
package evnedex;

import evnedex.item.DevilsScytheItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DevilsScythe implements ModInitializer {

    /**
     * Besides naming the logger, this string prefixes the item's tooltip translation keys, such as
     * "item.devils-scythe-ewonu43j.evnedex.tooltip", so a change here must be matched in those
     * keys.
     */
    public static final String MOD_ID = "devils-scythe-ewonu43j";

    // This logger is used to write text to the console and the log file.
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static class_1792 DevilsScythe_ITEM;

    static {
        class_2960 itemId = class_2960.method_60655(MOD_ID, "evnedex");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

        // The settings chain already sets the key and passes 1 to method_7889. registerItem then
        // applies the same key again before building the item.
        DevilsScythe_ITEM = registerItem(
                itemKey,
                DevilsScytheItem::new,
                new class_1792.class_1793()
                        .method_63686(itemKey)
                        .method_7889(1)
        );
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Devils Scythe Mod!");

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
                .register(entries -> entries.method_45421(DevilsScythe_ITEM));
    }

    /**
     * Gives the settings the key, lets the factory build the item from them, registers it under
     * that key in class_7923.field_41178, and returns it. The generic T lets the caller keep the
     * subclass type.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        class_1792.class_1793 itemSettings = settings.method_63686(key);
        T item = factory.apply(itemSettings);
        class_2378.method_39197(class_7923.field_41178, key, item);
        return item;
    }
}
