// Stands in for Minecraft's SoundEvents: the mud, moss and grass sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_37329 = of("block.mud.break");
    public static final class_3414 field_37330 = of("block.mud.fall");
    public static final class_3414 field_37331 = of("block.mud.hit");
    public static final class_3414 field_37332 = of("block.mud.place");
    public static final class_3414 field_28596 = of("block.moss.break");
    public static final class_3414 field_28598 = of("block.moss.hit");
    public static final class_3414 field_14965 = of("block.grass.fall");
    public static final class_3414 field_14653 = of("block.grass.place");

    private static class_3414 of(String id) {
        return new class_3414(new class_2960("minecraft", id));
    }
}
