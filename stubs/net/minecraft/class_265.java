// Stands in for Minecraft's VoxelShape: the filled voxels of a 16x16x16 grid over one block.
package net.minecraft;

import java.util.BitSet;

public class class_265 {
    final BitSet voxels;

    class_265(BitSet voxels) {
        this.voxels = voxels;
    }

    static int index(int x, int y, int z) {
        return (x * 16 + y) * 16 + z;
    }

    /** The top of the shape along Y in the column at x = from, z = to; negative infinity if the column is empty. */
    public double method_1102(class_2350.class_2351 axis, double from, double to) {
        int x = Math.min(15, (int) (from * 16)), z = Math.min(15, (int) (to * 16));
        for (int y = 15; y >= 0; y--)
            if (voxels.get(index(x, y, z))) return (y + 1) / 16.0;
        return Double.NEGATIVE_INFINITY;
    }
}
