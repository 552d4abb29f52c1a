// Stands in for Minecraft's World: blocks kept per position, air where none was set, and what it played, showed and spawned kept in lists.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1936 {
    public final class_5819 field_9229;
    public final boolean field_9236;
    public int lightLevel;
    public final List<class_3414> sounds = new ArrayList<>();
    public final List<int[]> events = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<class_1542> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    public record Particle(class_2394 type, double x, double y, double z) {
    }

    public class_1937(boolean isClient, class_5819 random) {
        this.field_9236 = isClient;
        this.field_9229 = random;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** Flag bit 1 tells the blocks on the six sides that this one changed. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (blocks.put(pos, state) == state) return false;
        if ((flags & 1) != 0) {
            for (class_2338 neighbor : new class_2338[]{pos.method_10095(), pos.method_10072(), pos.method_10078(), pos.method_10067(), pos.method_10084(), new class_2338(pos.x(), pos.y() - 1, pos.z())}) {
                class_2680 neighborState = method_8320(neighbor);
                neighborState.method_26204().method_9612(neighborState, this, neighbor, state.method_26204(), pos, false);
            }
        }
        return true;
    }

    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        sounds.add(sound);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        particles.add(new Particle(particle, x, y, z));
    }

    public class_5819 method_8409() {
        return field_9229;
    }

    public void method_20290(int eventId, class_2338 pos, int data) {
        events.add(new int[]{eventId, data});
    }

    /**
     * One light value for every position, set through lightLevel; Minecraft's World combines block
     * and sky light per position.
     */
    public int method_22339(class_2338 pos) {
        return lightLevel;
    }

    /**
     * Only a water block counts here; Minecraft's isWater checks the fluid, so waterlogged blocks
     * count too.
     */
    public boolean method_22351(class_2338 pos) {
        return method_8320(pos).method_26204() == class_2246.field_10382;
    }

    public boolean method_8649(class_1542 entity) {
        return entities.add(entity);
    }
}
