// Fabric API replacement: keeps the listeners of each creative tab and calls them when the game fills the tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

public final class ItemGroupEvents {
    private static final Map<class_1761, List<ModifyEntries>> LISTENERS = new HashMap<>();

    public interface ModifyEntries {
        void modifyEntries(class_1761.class_7704 entries);
    }

    public interface Event {
        void register(ModifyEntries listener);
    }

    public static Event modifyEntriesEvent(class_1761 group) {
        return LISTENERS.computeIfAbsent(group, g -> new ArrayList<>())::add;
    }

    /**
     * Not part of Fabric API; runs a group's listeners at once, collecting each added item's
     * default stack.
     */
    public static List<class_1799> fill(class_1761 group) {
        List<class_1799> stacks = new ArrayList<>();
        for (ModifyEntries listener : LISTENERS.getOrDefault(group, List.of())) {
            listener.modifyEntries(item -> stacks.add(item.method_7854()));
        }
        return stacks;
    }
}
