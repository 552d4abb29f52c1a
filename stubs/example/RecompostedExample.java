// The host's part, as Fabric Loader and Minecraft would play it: loads the mod from fabric.mod.json and runs one batch of compost.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.brilatro.recomposted.block.RecomposterBlock;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.*;

public class RecompostedExample {
    /** Calls the entrypoints that fabric.mod.json names, main first, then client. */
    public static void loadMod() throws Exception {
        JsonObject entrypoints;
        try (InputStreamReader reader = new InputStreamReader(RecompostedExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // If fabric.mod.json lacks a main or client list, these loops throw, whereas Fabric Loader
        // simply finds no entrypoints of that kind. Client entrypoints also run here on every
        // call, where Fabric Loader runs them only in a client environment.
        for (JsonElement name : entrypoints.getAsJsonArray("main"))
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        for (JsonElement name : entrypoints.getAsJsonArray("client"))
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        class_2960 id = new class_2960("recomposted", "recomposter");
        class_2248 block = class_2378.field_11146.method_10223(id);
        class_1792 item = class_2378.field_11142.method_10223(id);
        System.out.println("loaded " + id + ": block " + block.getClass().getSimpleName() + ", item " + item.getClass().getSimpleName());

        class_3218 world = new class_3218(new class_5819(2022));
        class_2338 pos = new class_2338(0, 64, 0);
        class_1657 player = new class_1657();
        world.method_8652(pos.method_10078(), class_2246.field_10382.method_9564(), 3);
        world.method_8652(pos, block.method_9564(), 3);
        block.method_9567(world, pos, world.method_8320(pos), player, new class_1799(item));
        System.out.println("placed beside water: moisture " + get(world, pos, RecomposterBlock.MOISTURE));

        player.mainHandStack = new class_1799(class_1802.field_8861, 64);
        while (get(world, pos, RecomposterBlock.LEVEL) < 7) {
            block.method_9534(world.method_8320(pos), world, pos, player, class_1268.field_5808, null);
            System.out.println("fed wheat: level " + get(world, pos, RecomposterBlock.LEVEL) + ", wheat left " + player.mainHandStack.method_7947());
        }
        int ticks = 0;
        while (get(world, pos, RecomposterBlock.LEVEL) < 8 && block.method_9542(world.method_8320(pos))) {
            block.method_9514(world.method_8320(pos), world, pos, world.method_8409());
            ticks++;
        }
        System.out.println("ready after " + ticks + " random ticks: level " + get(world, pos, RecomposterBlock.LEVEL));

        player.mainHandStack = class_1799.field_8037;
        block.method_9534(world.method_8320(pos), world, pos, player, class_1268.field_5808, null);
        class_1799 dropped = world.entities.get(0).method_6983();
        System.out.println("emptied: dropped " + dropped.method_7947() + " " + class_2378.field_11142.method_10221(dropped.method_7909()) + ", level " + get(world, pos, RecomposterBlock.LEVEL));
    }

    private static int get(class_1937 world, class_2338 pos, class_2758 property) {
        return world.method_8320(pos).method_11654(property);
    }
}
