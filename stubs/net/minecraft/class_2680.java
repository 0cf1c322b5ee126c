// Minecraft stand-in: BlockState.
package net.minecraft;

public record class_2680(String name) {
}
