// Stands in for Minecraft's BlockState: a block with one value for each of its properties.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2680 {
    private final class_2248 block;
    private final List<Comparable<?>> values;

    class_2680(class_2248 block, List<Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        return (T) values.get(indexOf(property));
    }

    /** The shared state that differs from this one in the given property alone. */
    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        if (!property.values.contains(value)) throw new IllegalArgumentException(value + " is not a value of " + property.name);
        List<Comparable<?>> changed = new ArrayList<>(values);
        changed.set(indexOf(property), value);
        return block.field_10647.state(changed);
    }

    public <T extends Comparable<T>> class_2680 method_28493(class_2769<T> property) {
        List<T> all = property.values;
        return method_11657(property, all.get((all.indexOf(method_11654(property)) + 1) % all.size()));
    }

    public class_2248 method_26204() {
        return block;
    }

    public class_265 method_26218(class_1922 world, class_2338 pos) {
        return block.method_9530(this, world, pos, class_3726.method_16194());
    }

    private int indexOf(class_2769<?> property) {
        int index = block.field_10647.properties.indexOf(property);
        if (index < 0) throw new IllegalArgumentException(block + " has no property " + property.name);
        return index;
    }
}
