// Minecraft stand-in: NbtCompound, holding integers.
package net.minecraft;

import java.util.HashMap;
import java.util.Optional;

/**
 * Stores integers only, not other NBT types.
 */
public class class_2487 extends HashMap<String, Integer> {
    public Optional<Integer> method_10550(String key) {
        return Optional.ofNullable(get(key));
    }

    public void method_10569(String key, int value) {
        put(key, value);
    }

    public void method_10551(String key) {
        remove(key);
    }
}
