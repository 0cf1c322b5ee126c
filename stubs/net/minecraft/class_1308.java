// Minecraft stand-in: MobEntity.
package net.minecraft;

public class class_1308 extends class_1309 {
    /**
     * Takes coordinates, unlike Minecraft's MobEntity, which takes an entity type and world.
     */
    public class_1308(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
