// Minecraft stand-in: LivingEntity, with health, two hands and status effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1309 extends class_1297 {
    public float health = 20;
    public final class_1799[] hands = {new class_1799(null), new class_1799(null)};
    public final List<class_1293> effects = new ArrayList<>();

    public class_1309(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    /**
     * Subtracts the full amount with no armor, invulnerability or death handling, all of which
     * Minecraft's LivingEntity applies.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (health <= 0) {
            return false;
        }
        health -= amount;
        return true;
    }

    public float method_6032() {
        return health;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    public void method_6092(class_1293 effect) {
        effects.add(effect);
        System.out.println(this + " gets " + effect.effect() + " for " + effect.duration() + " ticks");
    }

    public class_1799 method_6047() {
        return hands[0];
    }

    public class_1799 method_6079() {
        return hands[1];
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }
}
