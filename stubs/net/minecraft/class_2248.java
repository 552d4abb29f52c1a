// Stands in for Minecraft's Block: its states, built from appendProperties, and its default state.
package net.minecraft;

public class class_2248 extends class_4970 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        this.method_9515(builder);
        this.field_10647 = new class_2689<>(builder.properties, values -> new class_2680(this, values));
        this.method_9590(this.field_10647.method_11664());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return class_259.cuboid(minX / 16, minY / 16, minZ / 16, maxX / 16, maxY / 16, maxZ / 16);
    }

    public boolean method_9542(class_2680 state) {
        return settings.randomTicks;
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
    }
}
