/*
 * Drives the scythe item through its behaviour: load() runs the mods' entrypoints once with stderr
 * captured, and each test then acts on a new world and a player at the origin. Helpers build
 * stacks holding given Souls and Sin values, read that data back as text, deal damage, use the
 * item from the main hand and collect tooltip lines. Most expectations compare text: stack data,
 * player messages, block names and tooltip lines.
 */
package evnedex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.Loader;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DevilsScytheTest {
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    /**
     * JUnit makes a new instance per test by default, so each test gets an empty world and player,
     * and field_9236 set in one test stays there.
     */
    private final class_3218 world = new class_3218();
    private final class_1657 player = new class_1657(world, 0, 0, 0);

    @BeforeAll
    static void load() throws Exception {
        PrintStream err = System.err;
        // Captured only around launch() and restored after it, so LOG holds just the
        // initialization output that the first two tests search.
        System.setErr(new PrintStream(LOG, true));
        Loader.launch();
        System.setErr(err);
    }

    private static class_1799 fresh() {
        return DevilsScythe.DevilsScythe_ITEM.method_7854();
    }

    /**
     * Both keys are written even when zero, so scythe(4, 30) reads back as {Souls=4, Sin=30}.
     */
    private static class_1799 scythe(int souls, int sin) {
        class_1799 stack = fresh();
        class_2487 nbt = new class_2487();
        nbt.method_10569("Souls", souls);
        nbt.method_10569("Sin", sin);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return stack;
    }

    private static String data(class_1799 stack) {
        return stack.method_58695(class_9334.field_49628, class_9279.field_49302).toString();
    }

    private void hit(class_1309 victim, class_1297 attacker, float amount) {
        // No item post-hit call is made, so any soul the tests expect must arise from this damage
        // call alone.
        victim.method_64397(world, new class_1282(attacker), amount);
    }

    private class_1269 use(class_1799 stack) {
        // The item call gets only the hand, not the stack, so the stack must sit in the main hand
        // first.
        player.hands[0] = stack;
        return stack.method_7909().method_7836(world, player, class_1268.MAIN_HAND);
    }

    private static List<String> tooltip(class_1799 stack, boolean advanced) {
        List<String> lines = new ArrayList<>();
        stack.method_7909().method_67187(stack, null, null, text -> lines.add(text.toString()), new class_1836(advanced));
        return lines;
    }

    @Test
    void loadingRegistersTheScytheAndAddsItsDefaultStackToCombat() {
        assertTrue(LOG.toString().contains("Initializing Devils Scythe Mod!"));
        class_1792 item = class_7923.field_41178.entries.get(class_2960.method_60655("devils-scythe-ewonu43j", "evnedex"));
        class_1792.class_1793 settings = item.settings;
        assertEquals(List.of(1, 12f, -3.2f, class_9886.field_52590),
                List.of(settings.maxCount, settings.attackDamage, settings.attackSpeed, settings.material));
        // class_1799.toString gives the item then its component values, so one default stack with
        // no components prints as Devil's Scythe [].
        assertEquals("[Devil's Scythe []]", ItemGroupEvents.fill(class_7706.field_40202).toString());
    }

    @Test
    void clientEntrypointLogs() {
        assertTrue(LOG.toString().contains("Devils Scythe Mod Client Initializer loaded."));
    }

    @Test
    void killingBlowFromPlayerAddsSoulToMainHandElseOffHand() {
        class_1799 main = fresh();
        class_1799 off = fresh();
        player.hands[0] = main;
        player.hands[1] = off;
        class_1308 mob = new class_1308(world, 1, 0, 0);
        // Health goes 20 to 15, then to 0 on the killing blow; the third hit returns false on the
        // dead mob, so exactly one soul is expected.
        hit(mob, player, 5);
        hit(mob, player, 15);
        hit(mob, player, 5);
        assertEquals("{Souls=1} {}", data(main) + " " + data(off));
        assertEquals(List.of("Soul collected! (1/10)"), player.messages);
        // An empty hand is a stack with a null item, so the next kill should feed the off-hand
        // stack.
        player.hands[0] = new class_1799(null);
        hit(new class_1308(world, 1, 0, 0), player, 20);
        assertEquals("{Souls=1}", data(off));
    }

    @Test
    void noSoulForOtherAttackersVictimsOrClientWorlds() {
        player.hands[0] = fresh();
        hit(new class_1308(world, 1, 0, 0), new class_1308(world, 2, 0, 0), 20);
        hit(new class_1657(world, 1, 0, 0), player, 20);
        world.field_9236 = true;
        hit(new class_1308(world, 1, 0, 0), player, 20);
        assertEquals("{}", data(player.hands[0]));
    }

    @Test
    void darkSmokeBanishesMobsInItsBoxAndRaisesSin() {
        // The outcome bounds the box: x=8, y=-4, z=-8 lies inside, while y=4.5 above and x=8.5
        // beside fall outside.
        class_1308 inside = new class_1308(world, 8, -4, -8);
        class_1308 above = new class_1308(world, 0, 4.5, 0);
        class_1308 beside = new class_1308(world, 8.5, 0, 0);
        class_1799 stack = scythe(12, 0);
        assertEquals(class_1269.field_5812, use(stack));
        assertEquals(List.of(false, true, true), List.of(inside.method_5805(), above.method_5805(), beside.method_5805()));
        // All 12 souls are expected gone, not only the 10 required, leaving Sin=10.
        assertEquals("{Sin=10}", data(stack));
        assertEquals(100, player.method_7357().ticks.get(stack.method_7909()));
        assertEquals(List.of("Dark smoke consumes 1 souls!", "Sin +10 (10/100)"), player.messages);
    }

    @Test
    void tooFewSoulsPassesAndChangesNothing() {
        class_1308 mob = new class_1308(world, 1, 0, 0);
        // 4 souls against the 10 needed gives the 6 in the message.
        class_1799 stack = scythe(4, 30);
        assertEquals(class_1269.field_5811, use(stack));
        assertEquals(List.of("Need 6 more souls to use ability!"), player.messages);
        assertEquals("{Souls=4, Sin=30}", data(stack));
        assertTrue(mob.method_5805() && player.method_7357().ticks.isEmpty() && world.particles.isEmpty());
    }

    @Test
    void tenthUseTurnsTheSphereToBedrockFreezesMobsAndResetsSin() {
        // (0,0,10) is 10 from the player and (6,6,6) about 10.39, so only the first two should
        // become bedrock.
        List<class_2338> placed = List.of(new class_2338(0, -1, 0), new class_2338(0, 0, 10), new class_2338(6, 6, 6));
        placed.forEach(pos -> world.method_8652(pos, new class_2680("stone"), 3));
        class_1308 mob = new class_1308(world, 10, 10, -10);
        class_1799 stack = scythe(10, 90);
        use(stack);
        assertEquals("[bedrock, bedrock, stone]", placed.stream().map(pos -> world.blocks.get(pos).name()).toList().toString());
        // No new entries: air inside the sphere stays unset, so only existing blocks change.
        assertEquals(3, world.blocks.size());
        assertEquals(200, mob.frozenTicks);
        assertEquals(List.of(new class_1293(class_1294.field_5920, 200, 1)), mob.effects);
        assertEquals(List.of(new class_1293(class_1294.field_5910, 600, 1)), player.effects);
        assertEquals("Sin reaches its peak. The world turns to bedrock.", player.messages.get(2));
        assertEquals("{}", data(stack));
    }

    @Test
    void tooltipFollowsSoulsSinAndAdvancedMode() {
        class_1799 fresh = fresh();
        List<String> lines = tooltip(fresh, false);
        assertEquals(List.of("A blade forged below, hungry for souls.", "◇ Souls: 0/10", "Need 10 more souls...", "Sin: 0/100", "",
                "Every mob it slays feeds it a soul."), lines.subList(0, 6));
        assertEquals("\"The blade thirsts for mortal essence...\"", lines.get(lines.size() - 1));
        assertTrue(fresh.method_7909().method_7886(fresh));
        lines = tooltip(scythe(10, 100), true);
        assertEquals(List.of("◆ Souls: 10/10 ◆", "⚡ ABILITY READY ⚡", "Sin: 100/100", "APOCALYPSE READY"), lines.subList(1, 5));
        assertEquals(List.of("and banish nearby enemies!", "", "━━━ DEBUG INFO ━━━"), lines.subList(14, 17));
        assertEquals("Material: Netherite", lines.get(lines.size() - 1));
    }
}
