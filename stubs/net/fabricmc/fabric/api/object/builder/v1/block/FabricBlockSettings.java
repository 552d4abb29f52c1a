// Stands in for Fabric API's FabricBlockSettings: of the settings the mod gives, only random ticks are read here.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_2498;
import net.minecraft.class_3614;
import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
    public static FabricBlockSettings of(class_3614 material) {
        return new FabricBlockSettings();
    }

    public FabricBlockSettings ticksRandomly() {
        this.randomTicks = true;
        return this;
    }

    /**
     * Ignored in this stub; Fabric API keeps the strength.
     */
    public FabricBlockSettings strength(float strength) {
        return this;
    }

    public FabricBlockSettings sounds(class_2498 sounds) {
        return this;
    }
}
