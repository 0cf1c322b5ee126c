// Minecraft stand-in: ActionResult.
package net.minecraft;

public enum class_1269 {
    /**
     * Only two results exist here, while Minecraft's ActionResult also has a failure result.
     */
    SUCCESS, PASS;

    public static final class_1269 field_5812 = SUCCESS;
    public static final class_1269 field_5811 = PASS;
}
