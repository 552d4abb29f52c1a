/*
 * JUnit tests for the recomposter block, run against stub Minecraft classes. The @BeforeAll method
 * loads the mod through RecompostedExample.loadMod and fills the static block field that every
 * helper reads, so it must run before any test. Each test builds its own worlds through
 * world(...), whose random returns fixed values, so the nextDouble passed in decides every chance
 * the block rolls: 0 passes them all, and 0.99 fails wheat's 0.6. The helpers place, use and tick
 * call the block's own methods at the fixed pos, and get reads a single property back. Results are
 * checked through state properties and through the sounds, events, particles and dropped entities
 * that the stub world records in lists.
 */
package net.brilatro.recomposted.block;

import static net.brilatro.recomposted.block.RecomposterBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import example.RecompostedExample;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RecomposterBlockTest {
    /**
     * Filled by loadMod from the block registry under recomposted:recomposter and null until then;
     * no test assigns it.
     */
    static class_2248 block;
    /**
     * The one position every helper acts on; its y of 64 comes back in the particle height bounds
     * checked in the playEffects test.
     */
    static final class_2338 pos = new class_2338(0, 64, 0);
    /**
     * The stub world's method_22351 counts a position as water only when its block is field_10382,
     * so setting this state next to pos is how tests add moisture.
     */
    static final class_2680 water = class_2246.field_10382.method_9564();
    /**
     * Per the table checks below, wheat has chance 0.6 and dirt has -1; wheat is the standard
     * feed, and dirt is the item that use and compost must ignore.
     */
    static final class_1792 wheat = class_1802.field_8861, dirt = class_1802.field_8831;
    static final class_2350 up = class_2350.field_11036, down = class_2350.field_11033;

    @BeforeAll
    static void loadMod() throws Exception {
        // Runs the entrypoints named in fabric.mod.json, which must register the block before the
        // registry lookup below can find it.
        RecompostedExample.loadMod();
        block = class_2378.field_11146.method_10223(new class_2960("recomposted", "recomposter"));
    }

    /** A server world whose Random gives this nextDouble, and this nextInt or the highest below the bound. */
    static class_3218 world(double nextDouble, int nextInt) {
        // A seed-0 class_5819 with two methods replaced: method_43058 always returns nextDouble,
        // so a test chooses whether every roll passes or fails.
        return new class_3218(new class_5819(0) {
            public double method_43058() {
                return nextDouble;
            }

            // Clamped so the result stays below bound: nextInt 14 with bound 10 gives 9.
            public int method_43048(int bound) {
                return Math.min(nextInt, bound - 1);
            }
        });
    }

    static class_2680 state(int level, int moisture) {
        // Other properties keep their defaults. The compost test compares results with fresh
        // state(...) calls through assertSame, so it counts on equal property values giving the
        // same state object.
        return block.method_9564().method_11657(LEVEL, level).method_11657(MOISTURE, moisture);
    }

    /** Places the recomposter as the game does: set in the world, then onPlaced. */
    static class_2680 place(class_1937 world, class_2680 state) {
        // The stub method_8652 only stores the state and notifies the six neighbours, never the
        // block at pos itself, so method_9567 is called here to let the block read its
        // surroundings; the placer is null and the stack is empty.
        world.method_8652(pos, state, 3);
        block.method_9567(world, pos, state, null, class_1799.field_8037);
        // Read again because method_9567 replaces the state, for example with MOISTURE 3 when four
        // waters surround it.
        return world.method_8320(pos);
    }

    static class_1657 holding(class_1935 item, int count) {
        class_1657 player = new class_1657();
        // A count of 0 gives a stack for which method_7960 is true, so the tests use it as an
        // empty hand when emptying a full recomposter.
        player.mainHandStack = new class_1799(item, count);
        return player;
    }

    static class_1269 use(class_1937 world, class_1657 player) {
        return block.method_9534(world.method_8320(pos), world, pos, player, class_1268.field_5808, null);
    }

    static void tick(class_3218 world) {
        // Passes the world's own fixed random, so the values given to world(...) are what the
        // block rolls.
        block.method_9514(world.method_8320(pos), world, pos, world.method_8409());
    }

    static <T extends Comparable<T>> T get(class_1937 world, class_2769<T> property) {
        return world.method_8320(pos).method_11654(property);
    }

    static void assertStack(class_1792 item, int count, class_1799 stack) {
        assertSame(item, stack.method_7909());
        assertEquals(count, stack.method_7947());
    }

    @Test
    void loadRegistersTheBlockItsItemAndTheCompostTables() {
        class_1792 item = class_2378.field_11142.method_10223(new class_2960("recomposted", "recomposter"));
        assertInstanceOf(RecomposterBlock.class, block);
        assertSame(block, ((class_1747) item).block);
        assertSame(class_1761.field_7928, item.method_7859());
        assertTrue(block.method_9542(block.method_9564()));
        assertEquals(93, ITEM_TO_LEVEL_INCREASE_CHANCE.size());
        assertEquals(0.6F, ITEM_TO_LEVEL_INCREASE_CHANCE.getFloat(wheat));
        assertEquals(3.6F, ITEM_TO_LEVEL_INCREASE_CHANCE.getFloat(class_1802.field_28652));
        assertEquals(-1.0F, ITEM_TO_LEVEL_INCREASE_CHANCE.getFloat(dirt));
        assertEquals(36, ITEMS_TO_SAVE.size());
        assertEquals(List.of(class_1802.field_8317, class_1802.field_8602, class_1802.field_8256), ITEMS_TO_SPROUT);
        assertEquals(List.of(class_1802.field_17517, class_1802.field_17516, class_1802.field_8682, class_1802.field_8506), ITEMS_TO_SPORE);
    }

    @Test
    void placingCountsWaterOnTheFourSides() {
        class_3218 world = world(0, 0);
        // Four of the six neighbours get water before the block exists. The notifications from
        // these sets find air at pos, so the count comes only from method_9567 in place, and four
        // waters give MOISTURE 3.
        for (class_2338 side : new class_2338[]{pos.method_10095(), pos.method_10072(), pos.method_10078(), pos.method_10084()})
            world.method_8652(side, water, 3);
        assertEquals(3, place(world, block.method_9564()).method_11654(MOISTURE));
    }

    @Test
    void waterBesideChangesMoistureBelowLevelEightOnly() {
        class_3218 world = world(0, 0);
        place(world, block.method_9564());
        // Flag bit 1 notifies pos, so the recomposter recounts: one water gives 1, and removing it
        // gives 0.
        world.method_8652(pos.method_10067(), water, 3);
        assertEquals(1, get(world, MOISTURE));
        // Removing the water first matters: the stub method_8652 skips notifying when the same
        // state object is already stored, so setting water again below would otherwise not reach
        // pos.
        world.method_8652(pos.method_10067(), class_2246.field_10124.method_9564(), 3);
        assertEquals(0, get(world, MOISTURE));
        // Set directly, so method_9567 does not run; at level 8 the following water notification
        // leaves MOISTURE at 0.
        world.method_8652(pos, state(8, 0), 3);
        world.method_8652(pos.method_10067(), water, 3);
        assertEquals(0, get(world, MOISTURE));
    }

    @Test
    void feedingAPlainStackByHandFillsToLevelSeven() {
        class_3218 world = world(0, 0);
        place(world, block.method_9564());
        class_1657 player = holding(wheat, 64);
        // field_21466 is what class_1269.method_29236 gives for false; the client world in a later
        // test gets field_5812, its result for true.
        assertEquals(class_1269.field_21466, use(world, player));
        // One use feeds item after item until level 7. With nextDouble 0 every 0.6-chance wheat
        // raises the level, so 7 wheat go, 64 - 7 = 57 remain, and the stat counts 7.
        assertEquals(7, get(world, LEVEL));
        assertEquals(57, player.mainHandStack.method_7947());
        assertEquals(7, player.stats.get(class_3468.field_15372.method_14956(wheat)));
        // Only one event is recorded for the whole use, with id 1500 and data 1; a level that did
        // not rise gives data 0, as in the unlucky world of a later test.
        assertArrayEquals(new int[]{1500, 1}, world.events.get(0));
    }

    @Test
    void singleFeedItemsSneakingAndCreativeFeedOneItem() {
        // field_8317 is in ITEMS_TO_SPROUT and field_17516 is in ITEMS_TO_SPORE. Each of these
        // three items, like a sneaking player with wheat, feeds just one per use, leaving 9 of 10.
        for (class_1792 item : List.of(class_1802.field_17534, class_1802.field_8317, class_1802.field_17516)) {
            class_1657 player = holding(item, 10);
            class_3218 world = world(0, 0);
            place(world, block.method_9564());
            use(world, player);
            assertEquals(9, player.mainHandStack.method_7947());
        }
        class_1657 sneaking = holding(wheat, 10);
        sneaking.sneaking = true;
        class_3218 world = world(0, 0);
        place(world, block.method_9564());
        use(world, sneaking);
        assertEquals(9, sneaking.mainHandStack.method_7947());
        assertEquals(1, get(world, LEVEL));

        // Reuses the sneaking player's world at level 1: the creative use fills it to 7, yet the
        // stack stays at 10 and the stat counts only 1.
        class_1657 creative = holding(wheat, 10);
        creative.method_31549().field_7477 = true;
        use(world, creative);
        assertEquals(10, creative.mainHandStack.method_7947());
        assertEquals(7, get(world, LEVEL));
        assertEquals(1, creative.stats.get(class_3468.field_15372.method_14956(wheat)));
    }

    @Test
    void useChangesNothingForOtherItemsAtLevelSevenOnTheClientOrWithoutANewLevel() {
        class_3218 world = world(0, 0);
        class_2680 placed = place(world, block.method_9564());
        // Dirt, with table value -1, gets field_5811 and changes nothing.
        assertEquals(class_1269.field_5811, use(world, holding(dirt, 1)));
        world.method_8652(pos, state(7, 0), 3);
        class_1657 player = holding(wheat, 5);
        // At level 7 wheat is refused: the result is still field_21466, but no wheat is taken and
        // no event is sent.
        assertEquals(class_1269.field_21466, use(world, player));
        assertEquals(7, get(world, LEVEL));
        assertEquals(5, player.mainHandStack.method_7947());
        assertTrue(world.events.isEmpty());

        // A plain client class_1937 rather than a class_3218. Use there gives field_5812 and
        // leaves a state identical to the untouched server placement.
        class_1937 client = new class_1937(true, new class_5819(0));
        place(client, block.method_9564());
        assertEquals(class_1269.field_5812, use(client, player));
        assertSame(placed, client.method_8320(pos));

        // nextDouble 0.99 fails wheat's 0.6 chance, so the level stays 0 and the event carries
        // data 0.
        class_3218 unlucky = world(0.99, 0);
        place(unlucky, block.method_9564());
        use(unlucky, holding(wheat, 1));
        assertSame(placed, unlucky.method_8320(pos));
        assertArrayEquals(new int[]{1500, 0}, unlucky.events.get(0));
    }

    @Test
    void compostAddsOneItemBelowLevelSevenItsWholeChanceAlwaysAndItsFractionByChance() {
        class_1799 cake = new class_1799(class_1802.field_17534, 2);
        // field_17534 adds its whole part every time and its fraction only on a passing roll: 0.1
        // passes and gives 2 levels, 0.3 fails and gives 1. The two calls use up both items.
        assertEquals(2, compost(state(0, 0), world(0.1, 0), cake, pos).method_11654(LEVEL));
        assertEquals(1, compost(state(0, 0), world(0.3, 0), cake, pos).method_11654(LEVEL));
        assertEquals(0, cake.method_7947());
        // field_28652's 3.6, added from level 6, stops at 7.
        assertEquals(7, compost(state(6, 0), world(0, 0), new class_1799(class_1802.field_28652), pos).method_11654(LEVEL));
        class_1799 stack = new class_1799(wheat);
        // At level 7, and for dirt, compost hands back the very same state and leaves the stack's
        // count alone.
        assertSame(state(7, 0), compost(state(7, 0), world(0, 0), stack, pos));
        assertSame(state(0, 0), compost(state(0, 0), world(0, 0), new class_1799(dirt), pos));
        assertEquals(1, stack.method_7947());
    }

    @Test
    void seedsAndSporesExcludeEachOtherAndStayUntilEmptied() {
        class_3218 world = world(0.99, 0);
        place(world, block.method_9564());
        use(world, holding(class_1802.field_8317, 5));
        use(world, holding(class_1802.field_17517, 5));
        use(world, holding(wheat, 5));
        // The spore item given after seeding is refused, so SEEDED stays true and SPORED stays
        // false.
        assertTrue(get(world, SEEDED));
        assertFalse(get(world, SPORED));
        world.method_8652(pos, world.method_8320(pos).method_11657(LEVEL, 8), 3);
        // Emptying at level 8 with an empty hand clears SEEDED; after that, spores can be set
        // first and then keep seeds out.
        use(world, holding(wheat, 0));
        assertFalse(get(world, SEEDED));

        use(world, holding(class_1802.field_17517, 5));
        use(world, holding(class_1802.field_8317, 5));
        assertTrue(get(world, SPORED));
        assertFalse(get(world, SEEDED));
    }

    @Test
    void randomTicksAtLevelSevenRaiseTheCounterToFifteenThenRipen() {
        class_3218 world = world(0, 14);
        place(world, state(7, 0));
        // Each tick at level 7 raises RANDOM_TICK_CHANCE by one, reaching 15 after 15 ticks
        // without ripening. The sixteenth tick ripens to 8, resets the counter and plays
        // field_14653, and a tick at level 8 changes nothing.
        for (int i = 0; i < 15; i++) tick(world);
        assertEquals(15, get(world, RANDOM_TICK_CHANCE));
        assertEquals(7, get(world, LEVEL));
        tick(world);
        assertEquals(8, get(world, LEVEL));
        assertEquals(0, get(world, RANDOM_TICK_CHANCE));
        assertEquals(List.of(class_3417.field_14653), world.sounds);
        tick(world);
        assertEquals(8, get(world, LEVEL));
    }

    /** Ripens a level-7 recomposter with this moisture, flag, light above and block beside it. */
    static class_3218 ripen(int moisture, class_2746 flag, int light, class_2248 beside) {
        class_3218 world = world(0, 0);
        // The stub gives one light value for every position, so this is also the light above the
        // block.
        world.lightLevel = light;
        // Only this one side gets the chosen block, so field_10219 or field_10402 on a single side
        // is enough.
        world.method_8652(pos.method_10095(), beside.method_9564(), 3);
        // Starting the counter at 15 lets the single tick below ripen the block.
        class_2680 state = state(7, moisture).method_11657(RANDOM_TICK_CHANCE, 15);
        world.method_8652(pos, flag == null ? state : state.method_11657(flag, true), 3);
        tick(world);
        assertEquals(8, get(world, LEVEL));
        return world;
    }

    @Test
    void sproutingNeedsSeedOrGrassMoistureOneAndLightTenFungusSporeOrMyceliumAndLightFour() {
        class_2248 air = class_2246.field_10124;
        // SPROUTING: SEEDED or field_10219 beside, with MOISTURE 1, passes at light 10 or 15 and
        // fails at light 9; MOISTURE 2 fails even at light 15. FUNGING: SPORED or field_10402
        // beside, with MOISTURE 1, passes at light 4 or 0 and fails at light 5; MOISTURE 0 fails.
        assertTrue(get(ripen(1, SEEDED, 10, air), SPROUTING));
        assertTrue(get(ripen(1, null, 15, class_2246.field_10219), SPROUTING));
        assertFalse(get(ripen(1, SEEDED, 9, air), SPROUTING));
        assertFalse(get(ripen(2, SEEDED, 15, air), SPROUTING));
        assertFalse(get(ripen(1, null, 15, air), SPROUTING));
        assertTrue(get(ripen(1, SPORED, 4, air), FUNGING));
        assertTrue(get(ripen(1, null, 0, class_2246.field_10402), FUNGING));
        assertFalse(get(ripen(1, SPORED, 5, air), FUNGING));
        assertFalse(get(ripen(0, SPORED, 0, air), FUNGING));
        assertFalse(get(ripen(1, null, 0, air), FUNGING));
    }

    @Test
    void emptyingByHandDropsTheOutputAndResetsWithMoistureReadAgain() {
        class_3218 world = world(0.9, 0);
        // Water on one side makes emptying recount MOISTURE to 1 instead of keeping the stored 3.
        world.method_8652(pos.method_10067(), water, 3);
        world.method_8652(pos, state(8, 3).method_11657(SEEDED, true).method_11657(FUNGING, true), 3);
        assertEquals(class_1269.field_21466, use(world, holding(wheat, 0)));
        // FUNGING decides the output here: one field_8610, spawned as the world's first entity.
        assertStack(class_1802.field_8610, 1, world.entities.get(0).method_6983());
        assertEquals(0, get(world, LEVEL));
        assertEquals(1, get(world, MOISTURE));
        assertFalse(get(world, SEEDED));
        assertFalse(get(world, FUNGING));
        assertEquals(List.of(class_3417.field_37330), world.sounds);
    }

    static class_1799 empty(class_2680 state, double nextDouble) {
        // Sets level 8 on whatever state is given, empties it with an empty hand and returns the
        // single dropped stack; nextDouble decides any roll for the output.
        class_3218 world = world(nextDouble, 0);
        world.method_8652(pos, state.method_11657(LEVEL, 8), 3);
        use(world, holding(wheat, 0));
        return world.entities.get(0).method_6983();
    }

    @Test
    void outputFollowsSproutingFungusThenMoistureAndDoublesOnlyWhenDryAndUngrown() {
        // SPROUTING wins over FUNGING, and FUNGING wins over moisture. MOISTURE 3 gives
        // field_37537. Drier contents give dirt or field_8460, doubled on a passing roll: MOISTURE
        // 2 doubles at 0.24 but not at 0.25, MOISTURE 1 does not double at 0.25, and MOISTURE 0
        // doubles at 0.
        assertStack(class_1802.field_8270, 1, empty(state(8, 1).method_11657(SPROUTING, true).method_11657(FUNGING, true), 0));
        assertStack(class_1802.field_8610, 1, empty(state(8, 1).method_11657(FUNGING, true), 0));
        assertStack(class_1802.field_37537, 1, empty(state(8, 3), 0));
        assertStack(dirt, 2, empty(state(8, 2), 0.24));
        assertStack(dirt, 1, empty(state(8, 1), 0.25));
        assertStack(class_1802.field_8460, 2, empty(state(8, 0), 0));
    }

    @Test
    void soundsAreWetOnMoreThanTwoWetSides() {
        // Ripening with MOISTURE 3 plays field_37332.
        assertEquals(List.of(class_3417.field_37332), ripen(3, null, 0, class_2246.field_10124).sounds);
        class_3218 world = world(0, 0);
        world.method_8652(pos, state(8, 2), 3);
        use(world, holding(wheat, 0));
        // The list keeps call order: first the emptying sound, then the sound from playEffects
        // with false.
        playEffects(world, pos, false);
        assertEquals(List.of(class_3417.field_14965, class_3417.field_28598), world.sounds);
    }

    @Test
    void playEffectsPlaysTheFillSoundAndTenParticlesAboveTheContents() {
        class_3218 world = world(0, 0);
        world.method_8652(pos, state(3, 3), 3);
        // At level 3 the contents top is 7/16, so the particles must lie between 64 + 7/16 + 1/32
        // and 65.
        playEffects(world, pos, true);
        assertEquals(List.of(class_3417.field_37329), world.sounds);
        assertEquals(10, world.particles.size());
        for (class_1937.Particle particle : world.particles) {
            assertSame(class_2398.field_17741, particle.type());
            assertTrue(particle.y() >= 64 + 7 / 16.0 + 1 / 32.0 && particle.y() <= 65, "y " + particle.y());
        }
    }

    @Test
    void hoppersInsertOneItemBelowSevenAndExtractOnlyFromBelowAtEight() {
        class_3218 world = world(0, 0);
        place(world, block.method_9564());
        // The inventory is built for the state passed in, so it is fetched again below after the
        // level changes.
        class_1278 inventory = ((class_3954) block).method_17680(world.method_8320(pos), world, pos);
        class_1799 stack = new class_1799(wheat);
        assertFalse(inventory.method_5492(0, new class_1799(dirt), up));
        assertTrue(inventory.method_5492(0, stack, up));
        // Setting the slot and then calling method_5431 is how insertion is driven: the wheat is
        // composted, LEVEL goes to 1 and the slot reads empty.
        inventory.method_5447(0, stack);
        inventory.method_5431();
        assertEquals(1, get(world, LEVEL));
        assertTrue(inventory.method_5438(0).method_7960());
        // The same inventory then refuses the same stack.
        assertFalse(inventory.method_5492(0, stack, up));

        // At level 7 no slot is offered from above.
        assertEquals(0, ((class_3954) block).method_17680(state(7, 0), world, pos).method_5494(up).length);

        world.method_8652(pos, state(8, 0), 3);
        inventory = ((class_3954) block).method_17680(world.method_8320(pos), world, pos);
        assertEquals(0, inventory.method_5494(up).length);
        // At level 8, slot 0 is visible and extractable only from below. Taking one item yields
        // field_8460, the dry output, and method_5431 resets LEVEL to 0, after which extraction is
        // refused.
        assertArrayEquals(new int[]{0}, inventory.method_5494(down));
        assertFalse(inventory.method_5493(0, inventory.method_5438(0), up));
        assertTrue(inventory.method_5493(0, inventory.method_5438(0), down));
        assertStack(class_1802.field_8460, 1, inventory.method_5434(0, 1));
        inventory.method_5431();
        assertEquals(0, get(world, LEVEL));
        assertFalse(inventory.method_5493(0, inventory.method_5438(0), down));
    }

    static double top(class_265 shape) {
        // The shape's highest coordinate along field_11052 at 0.5, 0.5, in block units, read by
        // the tests as the top of the shape.
        return shape.method_1102(class_2350.class_2351.field_11052, 0.5, 0.5);
    }

    @Test
    void comparatorReadsTheLevelPathfindingIsRefusedAndShapesFollowTheLevel() {
        class_3218 world = world(0, 0);
        world.method_8652(pos, state(3, 0), 3);
        assertTrue(block.method_9498(state(3, 0)));
        // method_9572 returns the level itself, 3 here.
        assertEquals(3, block.method_9572(state(3, 0), world, pos));
        assertFalse(block.method_9516(state(3, 0), world, pos, null));
        // Heights: the level-3 outline tops at 7/16 and the level-8 one at 15/16. At level 3,
        // method_9584 gives a full 1.0 and method_9549 gives 2/16.
        assertEquals(7 / 16.0, top(world.method_8320(pos).method_26218(world, pos)));
        assertEquals(15 / 16.0, top(state(8, 0).method_26218(world, pos)));
        assertEquals(1.0, top(block.method_9584(state(3, 0), world, pos)));
        assertEquals(2 / 16.0, top(block.method_9549(state(3, 0), world, pos, null)));
    }
}
