// Stands in for Minecraft's VoxelShapes: builds and combines shapes on the 16x16x16 voxel grid.
package net.minecraft;

import java.util.BitSet;

public final class class_259 {
    public static class_265 method_1077() {
        return cuboid(0, 0, 0, 1, 1, 1);
    }

    /**
     * Bounds snap to sixteenths here; Minecraft keeps off-grid bounds exactly and rejects a
     * minimum above its maximum.
     */
    public static class_265 cuboid(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        BitSet voxels = new BitSet();
        for (int x = (int) Math.round(minX * 16); x < Math.round(maxX * 16); x++)
            for (int y = (int) Math.round(minY * 16); y < Math.round(maxY * 16); y++)
                for (int z = (int) Math.round(minZ * 16); z < Math.round(maxZ * 16); z++)
                    voxels.set(class_265.index(x, y, z));
        return new class_265(voxels);
    }

    public static class_265 method_1072(class_265 first, class_265 second, class_247 function) {
        BitSet voxels = new BitSet();
        for (int i = 0; i < 16 * 16 * 16; i++)
            if (function.apply(first.voxels.get(i), second.voxels.get(i))) voxels.set(i);
        return new class_265(voxels);
    }
}
