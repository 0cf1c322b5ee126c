// Minecraft stand-in: Text.
package net.minecraft;

public interface class_2561 {
    /**
     * Looks the key up at once, unlike Minecraft, whose translatable text resolves it later.
     */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(class_5250.LANG.getOrDefault(key, key));
    }
}
