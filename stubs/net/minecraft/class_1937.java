// Minecraft stand-in: World, holding entities and blocks (a missing block is air); prints sounds and block changes.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    public boolean field_9236;
    public final class_5819 field_9229 = new class_5819();
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> box.contains(e.method_23317(), e.method_23318(), e.method_23321()) && predicate.test(e)).toList();
    }

    public void method_43128(class_1297 source, double x, double y, double z, String sound, String category, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + x + " " + y + " " + z);
    }

    /**
     * Every position counts as loaded.
     */
    public boolean method_22340(class_2338 pos) {
        return true;
    }

    public boolean method_22347(class_2338 pos) {
        return !blocks.containsKey(pos);
    }

    /**
     * Flags are ignored and true always returned; Minecraft applies the flags and refuses
     * positions outside the world.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos, state);
        System.out.println("block at " + pos + " becomes " + state.name());
        return true;
    }
}
