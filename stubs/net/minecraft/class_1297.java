// Minecraft stand-in: Entity, at a position in a world; prints its removal and freezing.
package net.minecraft;

public class class_1297 {
    private final class_1937 world;
    private final double x, y, z;
    private boolean removed;
    public int frozenTicks;

    public class_1297(class_1937 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        // Constructing adds the entity to its world at once, while in Minecraft an entity joins a
        // world only when spawned.
        world.entities.add(this);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
        System.out.println(this + " is removed");
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_32317(int ticks) {
        frozenTicks = ticks;
        System.out.println(this + " is frozen for " + ticks + " ticks");
    }

    public class_1937 method_37908() {
        return world;
    }

    @Override
    public String toString() {
        return (this instanceof class_1657 ? "player" : "mob") + " at " + x + " " + y + " " + z;
    }
}
