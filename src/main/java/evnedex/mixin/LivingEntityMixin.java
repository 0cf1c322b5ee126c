/*
 * Adds a soul to a Devil's Scythe when a player kills a qualifying mob. It hooks the return of the
 * entity's damage method and first checks that the hit landed, that the target's value is at or
 * below zero and that a player caused it. The main hand is checked before the off hand, so one
 * kill credits at most one scythe. The count is kept under a custom-data tag on the item stack.
 */
package evnedex.mixin;

import evnedex.item.DevilsScytheItem;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {
    private static final String SOULS_KEY = "Souls";
    /**
     * Used only in the feedback text; nothing here caps the count, so it can rise past 10.
     */
    private static final int REQUIRED_SOULS = 10;

    /**
     * Hooking at RETURN lets the handler read damage's boolean result, which the kill check needs.
     */
    @Inject(method = "damage", at = @At("RETURN"), cancellable = true)
    private void onDeath(class_3218 world, class_1282 damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;

        if (world.field_9236) return;

        // Check if the entity actually died and the source was a player
        if (cir.getReturnValue() && self.method_6032() <= 0.0F && self instanceof class_1308 && damageSource.method_5529() instanceof class_1657 player) {
            class_1799 mainHand = player.method_6047();
            class_1799 offHand = player.method_6079();

            if (mainHand.method_7909() instanceof DevilsScytheItem) {
                addSoulToItem(mainHand, player);
            } else if (offHand.method_7909() instanceof DevilsScytheItem) {
                addSoulToItem(offHand, player);
            }
        }
    }

    private void addSoulToItem(class_1799 stack, class_1657 player) {
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();
        
        // A missing key counts as 0, so the first kill stores 1 and shows "(1/10)".
        int currentSouls = nbt.method_10550(SOULS_KEY).orElse(0);
        nbt.method_10569(SOULS_KEY, currentSouls + 1);
        
        // Writes the updated compound back onto the stack under the same component type.
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        // Feedback to player
        player.method_7353(class_2561.method_43470("Soul collected! (" + (currentSouls + 1) + "/" + REQUIRED_SOULS + ")").method_27692(class_124.field_1064), true);
        // The last two arguments are 0.8 and 0.5, most likely volume and pitch.
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14627, class_3419.field_15248, 0.8f, 0.5f);
    }
}
