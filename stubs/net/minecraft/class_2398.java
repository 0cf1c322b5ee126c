// Minecraft stand-in: ParticleTypes, by name.
package net.minecraft;

public final class class_2398 {
    public static final String field_11233 = "squid_ink";
    public static final String field_11237 = "large_smoke";
}
