// Stands in for Minecraft's Item and its Settings: an item type and its group.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final class_1761 group;

    public class_1792(class_1793 settings) {
        this.group = settings.group;
    }

    public class_1792 method_8389() {
        return this;
    }

    public class_1761 method_7859() {
        return group;
    }

    public static class class_1793 {
        protected class_1761 group;
    }
}
