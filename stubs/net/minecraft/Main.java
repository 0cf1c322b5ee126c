// Minecraft stand-in: the game's part; starts the loader, then plays the player's actions read from standard input, one a line.
package net.minecraft;

import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.Loader;

public class Main {
    public static void main(String[] args) throws Exception {
        Loader.launch();
        System.out.println("registered items: " + class_7923.field_41178.entries);
        List<class_1799> combat = ItemGroupEvents.fill(class_7706.field_40202);
        System.out.println("Combat tab: " + combat);
        class_3218 world = new class_3218();
        class_1657 player = new class_1657(world, 0, 0, 0);
        player.hands[0] = combat.get(0);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] words = in.nextLine().trim().split("\\s+");
            class_1799 stack = player.method_6047();
            // An empty hand yields a null item here, where Minecraft's empty stack reports air, so
            // the null checks below handle an empty hand.
            class_1792 item = stack.method_7909();
            try {
                switch (words[0] + words.length) {
                    case "spawn4" -> new class_1308(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    case "block4" -> world.method_8652(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])), new class_2680("stone"), 3);
                    case "hit2" -> {
                        class_1308 mob = world.method_8390(class_1308.class, new class_238(-1e9, -1e9, -1e9, 1e9, 1e9, 1e9), class_1297::method_5805).stream()
                                .min(Comparator.comparingDouble(e -> Math.hypot(Math.hypot(e.method_23317(), e.method_23318()), e.method_23321())))
                                .orElseThrow();
                        if (mob.method_64397(world, new class_1282(player), Float.parseFloat(words[1])) && item != null) {
                            item.method_7873(stack, mob, player);
                        }
                    }
                    case "use1" -> System.out.println("use: " + (item == null ? class_1269.PASS : item.method_7836(world, player, class_1268.MAIN_HAND)));
                    case "swap1" -> {
                        player.hands[0] = player.hands[1];
                        player.hands[1] = stack;
                    }
                    case "tooltip1", "tooltip2" -> {
                        class_1836 type = new class_1836(words.length == 2);
                        if (type.advanced() && !words[1].equals("advanced") || item == null) {
                            throw new IllegalArgumentException();
                        }
                        System.out.println(item + (item.method_7886(stack) ? " (glint)" : ""));
                        item.method_67187(stack, null, null, text -> System.out.println("  " + text), type);
                    }
                    default -> throw new IllegalArgumentException();
                }
            } catch (RuntimeException e) {
                System.out.println("usage: spawn DX DY DZ | block DX DY DZ | hit N | use | swap | tooltip [advanced]");
            }
            world.particles.forEach((type, count) -> System.out.println("particles " + type + " x" + count));
            world.particles.clear();
        }
    }
}
