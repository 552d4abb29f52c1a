// Stands in for Minecraft's Direction and its Axis.
package net.minecraft;

public enum class_2350 {
    /**
     * Minecraft's Direction has six values and its Axis three.
     */
    field_11033, field_11036;

    public enum class_2351 {
        field_11052
    }
}
