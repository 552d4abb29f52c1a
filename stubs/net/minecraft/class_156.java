// Stands in for Minecraft's Util: make hands an object to its initializer and returns it.
package net.minecraft;

import java.util.function.Consumer;

public final class class_156 {
    public static <T> T method_654(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}
