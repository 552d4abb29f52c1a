// Stands in for Minecraft's PlayerEntity: the stack in its main hand, sneaking, abilities and a count per stat.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1657 extends class_1309 {
    public class_1799 mainHandStack = class_1799.field_8037;
    public boolean sneaking;
    public final Map<class_3445<?>, Integer> stats = new HashMap<>();
    private final class_1656 abilities = new class_1656();

    /**
     * Either hand gives the main-hand stack in this stub.
     */
    public class_1799 method_5998(class_1268 hand) {
        return mainHandStack;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public void method_7259(class_3445<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }
}
