// Stands in for Minecraft's Blocks: the blocks the mod looks for around it.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(new class_4970.class_2251());
    public static final class_2248 field_10382 = new class_2248(new class_4970.class_2251());
    public static final class_2248 field_10219 = new class_2248(new class_4970.class_2251());
    public static final class_2248 field_10402 = new class_2248(new class_4970.class_2251());
}
