// Minecraft stand-in: PlayerEntity, with its messages and item cooldowns.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<String> messages = new ArrayList<>();
    private final class_1796 cooldowns = new class_1796();

    public class_1657(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Records and prints text instead of sending it.
        messages.add(message.toString());
        System.out.println((overlay ? "[overlay] " : "[chat] ") + message);
    }

    public class_1796 method_7357() {
        return cooldowns;
    }
}
