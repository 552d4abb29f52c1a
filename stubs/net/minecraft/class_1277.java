// Stands in for Minecraft's SimpleInventory: a fixed row of item stacks.
package net.minecraft;

import java.util.Arrays;

public class class_1277 {
    private final class_1799[] stacks;

    public class_1277(int size) {
        this.stacks = new class_1799[size];
        Arrays.fill(this.stacks, class_1799.field_8037);
    }

    public class_1277(class_1799... items) {
        this.stacks = items;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    public class_1799 method_5441(int slot) {
        class_1799 stack = stacks[slot];
        stacks[slot] = class_1799.field_8037;
        return stack;
    }

    public class_1799 method_5434(int slot, int count) {
        class_1799 stack = stacks[slot];
        int taken = Math.min(count, stack.method_7947());
        stack.method_7934(taken);
        return new class_1799(stack.method_7909(), taken);
    }

    /**
     * Does nothing here; SimpleInventory's markDirty also notifies the listeners added to it.
     */
    public void method_5431() {
    }
}
