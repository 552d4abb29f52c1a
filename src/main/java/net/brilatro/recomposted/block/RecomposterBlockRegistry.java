/*
 * Creates the recomposter block and registers it, along with a block item for it, under the mod's
 * namespace. The registration runs inside the static initializer of RECOMPOSTER, so it happens
 * once, when the class is first loaded.
 */
package net.brilatro.recomposted.block;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3614;
import net.brilatro.recomposted.Recomposted;

public class RecomposterBlockRegistry {

    /**
     * The block ticks randomly and has strength 0.6, and its block item goes into the given
     * creative group.
     */
    public static final class_2248 RECOMPOSTER = registerBlock("recomposter",
            new RecomposterBlock(FabricBlockSettings.of(class_3614.field_15932).ticksRandomly().strength(0.6F).sounds(class_2498.field_11547)),
            class_1761.field_7928);

    // Registers the block together with its block item under the mod's namespace
    private static class_2248 registerBlock(String name, class_2248 block, class_1761 group) {
        // The item is registered before the block, and both use the same key, built from the mod
        // id and the name.
        registerBlockItem(name, block, group);
        return class_2378.method_10230(class_2378.field_11146, new class_2960(Recomposted.MOD_ID, name), block);
    }

    private static class_1792 registerBlockItem(String name, class_2248 block, class_1761 group) {
        return class_2378.method_10230(class_2378.field_11142, new class_2960(Recomposted.MOD_ID, name),
                new class_1747(block, new FabricItemSettings().group(group)));
    }

    /**
     * The body only writes a debug log, but calling it loads this class, which runs RECOMPOSTER's
     * registration.
     */
    public static void registerModBlocks() {
        Recomposted.LOGGER.debug("Registering CraftedEndPortalFrame for " + Recomposted.MOD_ID);
    }
}
