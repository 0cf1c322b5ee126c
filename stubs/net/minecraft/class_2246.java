// Minecraft stand-in: Blocks.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_9987 = new class_2248("bedrock");
}
