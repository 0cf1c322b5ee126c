// Minecraft stand-in: ToolMaterial.
package net.minecraft;

public record class_9886(String name) {
    /**
     * Only a name, unlike Minecraft, whose tool materials carry durability, speed and damage.
     */
    public static final class_9886 field_52590 = new class_9886("netherite");
}
