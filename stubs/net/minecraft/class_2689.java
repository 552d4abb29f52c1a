// Stands in for Minecraft's StateManager and its Builder: one shared state for each combination of property values.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class class_2689<O, S> {
    final List<class_2769<?>> properties;
    private final Function<List<Comparable<?>>, S> factory;
    private final Map<List<Comparable<?>>, S> states = new HashMap<>();

    class_2689(List<class_2769<?>> properties, Function<List<Comparable<?>>, S> factory) {
        this.properties = properties;
        this.factory = factory;
    }

    /** The state with every property at its first value. */
    public S method_11664() {
        List<Comparable<?>> values = new ArrayList<>();
        for (class_2769<?> property : properties) values.add(property.values.get(0));
        return state(values);
    }

    S state(List<Comparable<?>> values) {
        return states.computeIfAbsent(values, factory);
    }

    public static class class_2690<O, S> {
        final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            // Duplicate or badly named properties are accepted; Minecraft's builder throws.
            Collections.addAll(this.properties, properties);
            return this;
        }
    }
}
