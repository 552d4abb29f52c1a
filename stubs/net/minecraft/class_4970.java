// Stands in for Minecraft's AbstractBlock and its Settings: a plain default for what a block may override.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    public class_265 method_9584(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1077();
    }

    /**
     * This stub always delegates; Minecraft gives an empty shape for blocks whose settings turn
     * collision off.
     */
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9530(state, world, pos, context);
    }

    public boolean method_9498(class_2680 state) {
        return false;
    }

    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return 0;
    }

    /**
     * Always false here; Minecraft allows it through blocks that are not full cubes, and water by
     * water.
     */
    public boolean method_9516(class_2680 state, class_1922 world, class_2338 pos, class_10 type) {
        return false;
    }

    public static class class_2251 {
        protected boolean randomTicks;
    }
}
