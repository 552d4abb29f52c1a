// Stands in for Minecraft's Properties.
package net.minecraft;

public final class class_2741 {
    public static final class_2758 field_17586 = class_2758.method_11867("level", 0, 8);
}
