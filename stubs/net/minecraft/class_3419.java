// Minecraft stand-in: SoundCategory, by name.
package net.minecraft;

public final class class_3419 {
    public static final String field_15248 = "players";
}
