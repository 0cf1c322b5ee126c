/*
 * Defines the scythe item, whose stack keeps two counters, souls and sin, under "Souls" and "Sin"
 * in its custom data component. A right-click with at least REQUIRED_SOULS souls runs
 * useDarkSmokeAbility on the server only. That method clears souls, spawns particles and acts on
 * each matching mob near the user, then adds SIN_INCREMENT to sin. Once sin reaches SIN_THRESHOLD
 * it calls triggerSinEvent and resets sin. The getters and setSin handle the counters, apart from
 * the direct soul-clearing step, and the tooltip reads both counters to choose its lines.
 */
package evnedex.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public class DevilsScytheItem extends class_1792 {

    /**
     * Both values are used only in the constructor's settings call. The tooltip's "High" and "Very
     * Slow" text does not read them.
     */
    private static final float EXTRA_DAMAGE = 12.0F;
    private static final float ATTACK_SPEED = -3.2F;

    // Soul system constants
    private static final String SOULS_KEY = "Souls";
    private static final String SIN_KEY = "Sin";
    /**
     * Gates the right-click ability and the tooltip's ready lines, and is the divisor shown in the
     * "x/10" soul displays.
     */
    private static final int REQUIRED_SOULS = 10;
    private static final double ABILITY_RANGE = 8.0;
    /**
     * With an increment of 10 and a threshold of 100, sin reaches the threshold on the tenth
     * ability use from zero.
     */
    private static final int SIN_INCREMENT = 10; // Sin gained per ability use
    private static final int SIN_THRESHOLD = 100;
    /**
     * Serves both as the sphere radius for block replacement and as the half-width of the mob box
     * in triggerSinEvent.
     */
    private static final int SIN_EVENT_RANGE = 10;

    /**
     * EXTRA_DAMAGE and ATTACK_SPEED go to method_66333 together with class_9886.field_52590 before
     * the parent constructor sees the settings.
     */
    public DevilsScytheItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    /**
     * Returns true for every stack, whatever its soul or sin data.
     */
    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1799 method_7854() {
        // No custom data is added, so the getters read this stack as 0 souls and 0 sin.
        // Don't pre-populate custom data - start empty
        return new class_1799(this);
    }

    /**
     * Only defers to the parent, so hitting a target records no souls or sin here.
     */
    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        super.method_7873(stack, target, attacker);
    }

    /**
     * Enough souls gives field_5812 on both sides, and the server also runs the ability and sets a
     * 100-tick cooldown. Otherwise the result is field_5811, and the server sends a shortfall
     * message.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        int souls = getSouls(stack);

        if (souls >= REQUIRED_SOULS) {
            // The ability runs only when world.field_9236 is false, and useDarkSmokeAbility relies
            // on that to cast world to class_3218.
            if (!world.field_9236) {
                // Clear souls and trigger dark smoke ability
                useDarkSmokeAbility(world, user, stack);

                // Apply 5-second cooldown
                user.method_7357().method_62835(stack, 100);
            }
            return class_1269.field_5812;
        }

        if (!world.field_9236) {
            // With 4 souls this reads "Need 6 more souls to use ability!".
            user.method_7353(class_2561.method_43470("Need " + (REQUIRED_SOULS - souls) + " more souls to use ability!")
                    .method_27692(class_124.field_1061), true);
        }
        return class_1269.field_5811;
    }

    /**
     * Reading with field_49302 as the default means a stack without the component reads as an
     * empty compound. A missing "Souls" key then falls back to 0 through orElse, so a fresh stack
     * from method_7854 reports 0.
     */
    private int getSouls(class_1799 stack) {
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();
        return nbt.method_10550(SOULS_KEY).orElse(0);
    }

    private int getSin(class_1799 stack) {
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();
        return nbt.method_10550(SIN_KEY).orElse(0);
    }

    /**
     * A value of zero or below removes the key rather than storing it, so getSin reads it as 0
     * either way. The edited compound is then written back to the stack as a new component.
     */
    private void setSin(class_1799 stack, int sin) {
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();
        if (sin <= 0) {
            nbt.method_10551(SIN_KEY);
        } else {
            nbt.method_10569(SIN_KEY, sin);
        }
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /**
     * Souls are cleared first, before particles, mob handling, sound and messages. Sin is updated
     * last, so the threshold check sees the value just added.
     */
    private void useDarkSmokeAbility(class_1937 world, class_1657 user, class_1799 stack) {
        class_3218 serverWorld = (class_3218) world;

        // Clear all souls from the scythe
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();
        nbt.method_10551(SOULS_KEY);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        // Spawn dark smoke particles
        for (int i = 0; i < 100; i++) {
            // Subtracting 0.5 centres each random draw on the user. ABILITY_RANGE * 2 = 16 scales
            // X and Z, 4.0 scales Y, and the extra 1.0 lifts the cloud.
            double offsetX = (world.field_9229.method_43058() - 0.5) * ABILITY_RANGE * 2;
            double offsetY = (world.field_9229.method_43058() - 0.5) * 4.0;
            double offsetZ = (world.field_9229.method_43058() - 0.5) * ABILITY_RANGE * 2;
            serverWorld.method_65096(class_2398.field_11233,
                    user.method_23317() + offsetX, user.method_23318() + offsetY + 1.0, user.method_23321() + offsetZ,
                    3, 0.1, 0.1, 0.1, 0.02);
        }

        // Banish all living mobs within range
        class_238 searchBox = new class_238(
                user.method_23317() - ABILITY_RANGE, user.method_23318() - 4.0, user.method_23321() - ABILITY_RANGE,
                user.method_23317() + ABILITY_RANGE, user.method_23318() + 4.0, user.method_23321() + ABILITY_RANGE);

        // The box reaches ABILITY_RANGE (8) on X and Z and 4 on Y either side of the user, so it
        // is 16 × 8 × 16. Its corners therefore lie farther than 8 blocks away, and only
        // class_1308 entities passing method_5805 are returned.
        List<class_1308> nearbyMobs = world.method_8390(class_1308.class, searchBox,
                e -> e.method_5805());

        // Counts every mob in the list, so the message reports the list size, which is 0 when none
        // matched.
        int mobsAffected = 0;

        for (class_1308 mob : nearbyMobs) {
            // Particle effect on mob
            for (int i = 0; i < 20; i++) {
                // Each mob gets 20 particles within a 2-block square around it, rising up to 2
                // blocks from its base.
                double pX = mob.method_23317() + (world.field_9229.method_43058() - 0.5) * 2.0;
                double pY = mob.method_23318() + world.field_9229.method_43058() * 2.0;
                double pZ = mob.method_23321() + (world.field_9229.method_43058() - 0.5) * 2.0;
                serverWorld.method_65096(class_2398.field_11237, pX, pY, pZ, 1, 0.0, 0.1, 0.0, 0.05);
            }
            mob.method_31472();
            mobsAffected++;
        }

        // Play sound
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15136, class_3419.field_15248, 1.0f, 0.7f);

        // Message
        user.method_7353(class_2561.method_43470("Dark smoke consumes " + mobsAffected + " souls!")
                .method_27692(class_124.field_1079), true);

        // Increase Sin
        int sin = getSin(stack) + SIN_INCREMENT;
        // Example: starting from 0, the uses give 10, 20, … 90. The tenth use stores 100, shows
        // "Sin +10 (100/100)", fires the event and then resets to 0.
        setSin(stack, sin);
        user.method_7353(class_2561.method_43470("Sin +" + SIN_INCREMENT + " (" + sin + "/" + SIN_THRESHOLD + ")")
                .method_27692(class_124.field_1064), true);

        // Trigger sin event if threshold reached
        if (sin >= SIN_THRESHOLD) {
            // Receives the same class_3218 cast made at the top of this method.
            triggerSinEvent(serverWorld, user);
            // setSin with 0 removes the "Sin" key entirely.
            setSin(stack, 0); // Reset sin after event
        }
    }

    /**
     * Applies a 600-tick effect to the user, replaces blocks in a sphere, acts on mobs in a cube,
     * plays a sound and sends a message.
     */
    private void triggerSinEvent(class_3218 world, class_1657 user) {
        // Apply a status effect to the user
        user.method_6092(new class_1293(class_1294.field_5910, 600, 1)); // 30 seconds

        // Replace non-air blocks with bedrock within a radius of 10 blocks
        class_2338 center = user.method_24515();
        int r = SIN_EVENT_RANGE;
        // Scans a 21 × 21 × 21 cube of offsets, 9261 in all, and keeps only those inside the
        // sphere.
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Example: (10, 0, 0) gives 100 ≤ 100 and is kept, while (6, 6, 6) gives 108
                    // and is skipped.
                    if (dx * dx + dy * dy + dz * dz <= r * r) {
                        class_2338 pos = center.method_10069(dx, dy, dz);
                        // Only positions that pass both world checks are changed, each set with
                        // flag 3.
                        if (world.method_22340(pos) && !world.method_22347(pos)) {
                            world.method_8652(pos, class_2246.field_9987.method_9564(), 3);
                        }
                    }
                }
            }
        }

        // Freeze mobs in range and apply a status effect for 10 seconds
        class_238 box = new class_238(
                user.method_23317() - r, user.method_23318() - r, user.method_23321() - r,
                user.method_23317() + r, user.method_23318() + r, user.method_23321() + r);
        // This box is a cube of half-width r, not the sphere used for blocks, so mobs in its
        // corners are affected even where no blocks were replaced.
        List<class_1308> mobs = world.method_8390(
                class_1308.class, box, e -> e.method_5805());
        for (class_1308 mob : mobs) {
            // Both calls use 200 ticks, the 10 seconds named above.
            mob.method_32317(200);
            mob.method_6092(new class_1293(class_1294.field_5920, 200, 1));
        }

        // Sound effect
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_19344, class_3419.field_15248, 1.0f, 0.5f);

        user.method_7353(class_2561.method_43470("Sin reaches its peak. The world turns to bedrock.")
                .method_27695(class_124.field_1079, class_124.field_1067), true);
    }

    /**
     * Souls and sin are read each time the tooltip is built, so the lines always follow the
     * stack's current data.
     */
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent,
            Consumer<class_2561> textConsumer, class_1836 type) {

        int souls = getSouls(stack);
        int sin = getSin(stack);

        // Static description
        textConsumer.accept(class_2561.method_43471("item.devils-scythe-ewonu43j.evnedex.tooltip")
                .method_27692(class_124.field_1079));

        // Dynamic souls field
        if (souls >= REQUIRED_SOULS) {
            // The same souls >= REQUIRED_SOULS test gates the right-click, so the tooltip shows
            // "ready" exactly when the ability would run.
            textConsumer.accept(class_2561.method_43470("◆ Souls: " + souls + "/" + REQUIRED_SOULS + " ◆")
                    .method_27695(class_124.field_1060, class_124.field_1067));
            textConsumer.accept(class_2561.method_43470("⚡ ABILITY READY ⚡")
                    .method_27695(class_124.field_1065, class_124.field_1067));
        } else {
            // With 3 souls this shows "◇ Souls: 3/10" and "Need 7 more souls...".
            textConsumer.accept(class_2561.method_43470("◇ Souls: " + souls + "/" + REQUIRED_SOULS)
                    .method_27692(class_124.field_1080));
            textConsumer.accept(class_2561.method_43470("Need " + (REQUIRED_SOULS - souls) + " more souls...")
                    .method_27695(class_124.field_1063, class_124.field_1056));
        }

        // Sin field
        textConsumer.accept(class_2561.method_43470("Sin: " + sin + "/" + SIN_THRESHOLD)
                .method_27692(sin >= SIN_THRESHOLD ? class_124.field_1079 : class_124.field_1080));
        // Uses the same threshold that triggers the sin event in useDarkSmokeAbility.
        if (sin >= SIN_THRESHOLD) {
            textConsumer.accept(class_2561.method_43470("APOCALYPSE READY")
                    .method_27695(class_124.field_1079, class_124.field_1067));
        }

        // Empty line
        textConsumer.accept(class_2561.method_43470(""));

        // Lore description
        textConsumer.accept(class_2561.method_43471("item.devils-scythe-ewonu43j.evnedex.tooltip.detail1")
                .method_27692(class_124.field_1064));
        textConsumer.accept(class_2561.method_43471("item.devils-scythe-ewonu43j.evnedex.tooltip.detail2")
                .method_27692(class_124.field_1064));

        // Empty line
        textConsumer.accept(class_2561.method_43470(""));

        // Stats
        textConsumer.accept(class_2561.method_43470("⚔ Attack Damage: High").method_27692(class_124.field_1061));
        textConsumer.accept(class_2561.method_43470("⏱ Attack Speed: Very Slow").method_27692(class_124.field_1054));
        // The "8 blocks" text is fixed and does not read ABILITY_RANGE, so it must be edited by
        // hand if that constant changes.
        textConsumer.accept(class_2561.method_43470("📏 Range: 8 blocks").method_27692(class_124.field_1075));

        if (souls >= REQUIRED_SOULS) {
            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43470("Right-click to consume souls")
                    .method_27695(class_124.field_1076, class_124.field_1056));
            textConsumer.accept(class_2561.method_43470("and banish nearby enemies!")
                    .method_27695(class_124.field_1076, class_124.field_1056));
        }

        // Debug display section when advanced tooltips are enabled (F3+H)
        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43470("━━━ DEBUG INFO ━━━").method_27695(class_124.field_1062, class_124.field_1067));
            // Matches the 100-tick cooldown set in method_7836 only by hand, since it does not
            // read that value.
            textConsumer.accept(class_2561.method_43470("Cooldown: 5 seconds").method_27692(class_124.field_1062));
            textConsumer.accept(class_2561.method_43470("Particle Effect: Dark Smoke (Squid Ink)").method_27692(class_124.field_1062));
            textConsumer.accept(class_2561.method_43470("NBT Keys: Souls, Sin").method_27692(class_124.field_1062));
            textConsumer.accept(class_2561.method_43470("Material: Netherite").method_27692(class_124.field_1062));
        } else {
            // When method_8035 is false, a flavour quote replaces the debug block.
            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43470("\"The blade thirsts for mortal essence...\"")
                    .method_27695(class_124.field_1063, class_124.field_1056));
        }
    }
}
