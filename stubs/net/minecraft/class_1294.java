// Minecraft stand-in: StatusEffects, by name.
package net.minecraft;

public final class class_1294 {
    public static final String field_5910 = "strength";
    public static final String field_5920 = "wither";
}
