// Minecraft stand-in: SoundEvents, by name.
package net.minecraft;

/**
 * These fields are plain name strings, unlike Minecraft, whose fields hold sound event objects.
 */
public final class class_3417 {
    public static final String field_15136 = "entity.wither.death";
    public static final String field_19344 = "block.beacon.deactivate";
    public static final String field_14627 = "entity.experience_orb.pickup";
}
