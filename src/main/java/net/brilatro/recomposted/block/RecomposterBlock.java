/*
 * Implements a composter block whose fill level, moisture, ready counter and four growth flags are
 * all block-state properties. Items arrive through a player's use in method_9534, the static
 * compost helper, or the inventories returned by method_17680, and every one of these paths goes
 * through addToComposter, which turns an item's registered weight into level gain. At
 * MAX_FILL_LEVEL the random tick in method_9514 steps the block on to MAX_LEVEL and decides
 * whether it sprouts or funges. Emptying a ready block yields an item chosen from moisture and
 * those flags, and then emptyComposter resets the state. registerDefaultRecompostableItems must
 * run before use, because it fills the static tables that all instances share.
 */
package net.brilatro.recomposted.block;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.ArrayList;

import net.minecraft.class_10;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1278;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1935;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3726;
import net.minecraft.class_3954;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Implements class_3954 so that method_17680 can hand out an inventory suited to the current
 * level; the item tables below are static, so every instance of the block sees the same entries.
 */
public class RecomposterBlock extends class_2248 implements class_3954 {

    public static final int MIN_LEVEL = 0;
    /**
     * Items can push the level up to MAX_FILL_LEVEL (7) and no further; only the random tick moves
     * a block beyond it, to MAX_LEVEL.
     */
    public static final int MAX_FILL_LEVEL = 7;

    /**
     * Works out to 8, the ready level; method_9534 and method_17680 use MAX_LEVEL - 1 (7) as the
     * level where items stop being accepted.
     */
    public static final int MAX_LEVEL = MIN_LEVEL+8;

    public static final class_2758 LEVEL;

    /**
     * Holds the count of wet side neighbours; values above MAX_DAMP_MOISTURE select the wet sounds
     * and the wet yield.
     */
    public static final class_2758 MOISTURE;
    /**
     * Acts as a counter while the block waits at MAX_FILL_LEVEL; each failed random tick raises it
     * by one, up to RANDOM_TICK_RANGE.
     */
    public static final class_2758 RANDOM_TICK_CHANCE;
    public static final int RANDOM_TICK_RANGE = 15;
    /**
     * SPROUTING and FUNGING are set only by method_9514, while SEEDED and SPORED are set when
     * items are fed; emptyComposter clears all four.
     */
    public static final class_2746 SPROUTING;
    public static final class_2746 FUNGING;
    public static final class_2746 SEEDED;
    public static final class_2746 SPORED;

    /**
     * Weights are read by addToComposter as whole levels plus a fractional chance of one more
     * level; containsKey on this map decides whether an item is compostable at all.
     */
    public static final Object2FloatMap<class_1935> ITEM_TO_LEVEL_INCREASE_CHANCE;
    /**
     * Items in any of these three lists are added one per use in method_9534 instead of being fed
     * in a loop.
     */
    public static final ArrayList<class_1792> ITEMS_TO_SAVE = new ArrayList<>();
    public static final ArrayList<class_1792> ITEMS_TO_SPROUT = new ArrayList<>();
    public static final ArrayList<class_1792> ITEMS_TO_SPORE = new ArrayList<>();

    public static final int MAX_DAMP_MOISTURE = 2;

    public static final class_265 RAYCAST_SHAPE;
    /**
     * Indexed by LEVEL, so it needs an entry for every level from 0 to MAX_LEVEL, which is nine
     * entries.
     */
    public static final class_265[] LEVEL_TO_COLLISION_SHAPE;

    /**
     * Until this runs, the map is empty and keeps fastutil's default return value of 0. Running it
     * twice adds duplicate entries to the three lists; this only changes list sizes, because
     * contains is unaffected and map puts overwrite.
     */
    public static void registerDefaultRecompostableItems() {
        // -1 marks items that have no entry; every caller tests containsKey first, so this value
        // appears only when getFloat is called on an unregistered item.
        ITEM_TO_LEVEL_INCREASE_CHANCE.defaultReturnValue(-1.0F);
        // Worked weights: tiny 0.2 gives one level 20% of the time, ml 1.2 gives one level plus a
        // 20% chance of a second, and huge 3.6 gives three levels plus a 60% chance of a fourth.
        float tiny = 0.2F;
        float small = 0.6F;
        float medium = 0.8F;
        float ml = 1.2F;
        float large = 2.4F;
        float huge = 3.6F;
        registerCompostableItem(medium, class_1802.field_17506);
        registerCompostableItem(medium, class_1802.field_17503);
        registerCompostableItem(medium, class_1802.field_17504);
        registerCompostableItem(ml, class_1802.field_17508);
        registerCompostableItem(medium, class_1802.field_17507);
        registerCompostableItem(medium, class_1802.field_17505);
        registerCompostableItem(ml, class_1802.field_28648);
        registerCompostableItem(ml, class_1802.field_37511);
        registerCompostableItem(small, class_1802.field_17535);
        registerCompostableItem(small, class_1802.field_17536);
        registerCompostableItem(small, class_1802.field_17537);
        registerCompostableItem(small, class_1802.field_17538);
        registerCompostableItem(small, class_1802.field_17539);
        registerCompostableItem(small, class_1802.field_17540);
        registerCompostableItem(small, class_1802.field_37508);
        registerCompostableItem(tiny, class_1802.field_8309);
        registerCompostableItem(tiny, class_1802.field_8551);
        registerCompostableItem(small, class_1802.field_8602);
        registerCompostableItem(tiny, class_1802.field_17532);
        registerCompostableItem(tiny, class_1802.field_8188);
        registerCompostableItem(tiny, class_1802.field_8706);
        registerCompostableItem(small, class_1802.field_8158);
        registerCompostableItem(small, class_1802.field_16998);
        registerCompostableItem(small, class_1802.field_28659);
        registerCompostableItem(tiny, class_1802.field_8317);
        registerCompostableItem(ml, class_1802.field_28653);
        registerCompostableItem(medium, class_1802.field_28658);
        registerCompostableItem(medium, class_1802.field_28656);
        registerCompostableItem(medium, class_1802.field_37513);
        registerCompostableItem(large, class_1802.field_17533);
        registerCompostableItem(medium, class_1802.field_8256);
        registerCompostableItem(ml, class_1802.field_28649);
        registerCompostableItem(large, class_1802.field_17520);
        registerCompostableItem(medium, class_1802.field_17531);
        registerCompostableItem(medium, class_1802.field_17523);
        registerCompostableItem(small, class_1802.field_21991);
        registerCompostableItem(medium, class_1802.field_21992);
        registerCompostableItem(medium, class_1802.field_23070);
        registerCompostableItem(small, class_1802.field_8497);
        registerCompostableItem(medium, class_1802.field_28409);
        registerCompostableItem(medium, class_1802.field_17498);
        registerCompostableItem(small, class_1802.field_17524);
        registerCompostableItem(large, class_1802.field_17518);
        registerCompostableItem(ml, class_1802.field_17519);
        registerCompostableItem(large, class_1802.field_17522);
        registerCompostableItem(small, class_1802.field_8279);
        registerCompostableItem(small, class_1802.field_8186);
        registerCompostableItem(small, class_1802.field_8179);
        registerCompostableItem(tiny, class_1802.field_8116);
        registerCompostableItem(small, class_1802.field_8567);
        registerCompostableItem(small, class_1802.field_8861);
        registerCompostableItem(small, class_1802.field_17516);
        registerCompostableItem(small, class_1802.field_17517);
        registerCompostableItem(small, class_1802.field_21987);
        registerCompostableItem(small, class_1802.field_21988);
        registerCompostableItem(small, class_1802.field_8790);
        registerCompostableItem(medium, class_1802.field_21989);
        registerCompostableItem(medium, class_1802.field_21990);
        registerCompostableItem(large, class_1802.field_22017);
        registerCompostableItem(tiny, class_1802.field_8491);
        registerCompostableItem(tiny, class_1802.field_8880);
        registerCompostableItem(tiny, class_1802.field_17499);
        registerCompostableItem(tiny, class_1802.field_17500);
        registerCompostableItem(tiny, class_1802.field_17501);
        registerCompostableItem(tiny, class_1802.field_17502);
        registerCompostableItem(tiny, class_1802.field_17509);
        registerCompostableItem(tiny, class_1802.field_17510);
        registerCompostableItem(tiny, class_1802.field_17511);
        registerCompostableItem(tiny, class_1802.field_17512);
        registerCompostableItem(tiny, class_1802.field_17513);
        registerCompostableItem(tiny, class_1802.field_17514);
        registerCompostableItem(small, class_1802.field_8471);
        registerCompostableItem(small, class_1802.field_17525);
        registerCompostableItem(tiny, class_1802.field_17526);
        registerCompostableItem(small, class_1802.field_17527);
        registerCompostableItem(tiny, class_1802.field_17529);
        registerCompostableItem(medium, class_1802.field_8561);
        registerCompostableItem(huge, class_1802.field_28652);
        registerCompostableItem(large, class_1802.field_28650);
        registerCompostableItem(large, class_1802.field_28654);
        registerCompostableItem(large, class_1802.field_28657);
        registerCompostableItem(ml, class_1802.field_17528);
        registerCompostableItem(ml, class_1802.field_8506);
        registerCompostableItem(ml, class_1802.field_8682);
        registerCompostableItem(ml, class_1802.field_17521);
        registerCompostableItem(ml, class_1802.field_8182);
        registerCompostableItem(ml, class_1802.field_22008);
        registerCompostableItem(large, class_1802.field_28651);
        registerCompostableItem(small, class_1802.field_8229);
        registerCompostableItem(small, class_1802.field_8512);
        registerCompostableItem(tiny, class_1802.field_8423);
        registerCompostableItem(ml, class_1802.field_17534);
        registerCompostableItem(medium, class_1802.field_8741);
        // Each item saved here, or sprouted or spored below, also needs a weight above, because
        // method_9534 checks the map before it checks these lists.
        registerItemToSave(class_1802.field_8741);
        registerItemToSave(class_1802.field_17534);
        registerItemToSave(class_1802.field_8423);
        registerItemToSave(class_1802.field_8512);
        registerItemToSave(class_1802.field_8229);
        registerItemToSave(class_1802.field_8279);
        registerItemToSave(class_1802.field_28650);
        registerItemToSave(class_1802.field_28651);
        registerItemToSave(class_1802.field_28652);
        registerItemToSave(class_1802.field_8551);
        registerItemToSave(class_1802.field_28657);
        registerItemToSave(class_1802.field_28658);
        registerItemToSave(class_1802.field_17498);
        registerItemToSave(class_1802.field_8880);
        registerItemToSave(class_1802.field_8491);
        registerItemToSave(class_1802.field_17499);
        registerItemToSave(class_1802.field_17500);
        registerItemToSave(class_1802.field_17501);
        registerItemToSave(class_1802.field_17502);
        registerItemToSave(class_1802.field_17509);
        registerItemToSave(class_1802.field_17510);
        registerItemToSave(class_1802.field_17511);
        registerItemToSave(class_1802.field_17512);
        registerItemToSave(class_1802.field_17513);
        registerItemToSave(class_1802.field_17514);
        registerItemToSave(class_1802.field_17525);
        registerItemToSave(class_1802.field_17526);
        registerItemToSave(class_1802.field_17527);
        registerItemToSave(class_1802.field_17529);
        registerItemToSave(class_1802.field_17535);
        registerItemToSave(class_1802.field_17536);
        registerItemToSave(class_1802.field_17537);
        registerItemToSave(class_1802.field_17538);
        registerItemToSave(class_1802.field_17539);
        registerItemToSave(class_1802.field_17540);
        registerItemToSave(class_1802.field_37508);
        // The first sprout item sets SEEDED, or the first spore item sets SPORED, but only while
        // addToComposter finds neither flag set yet.
        registerItemToSprout(class_1802.field_8317);
        registerItemToSprout(class_1802.field_8602);
        registerItemToSprout(class_1802.field_8256);
        registerItemToSpore(class_1802.field_17517);
        registerItemToSpore(class_1802.field_17516);
        registerItemToSpore(class_1802.field_8682);
        registerItemToSpore(class_1802.field_8506);
    }

    private static void registerCompostableItem(float levelIncreaseChance, class_1935 item) {
        // put replaces any earlier weight for the same item; method_8389 turns the class_1935 into
        // the class_1792 key that itemStack.method_7909() lookups compare against.
        ITEM_TO_LEVEL_INCREASE_CHANCE.put(item.method_8389(), levelIncreaseChance);
    }

    private static void registerItemToSave(class_1935 item) {
        ITEMS_TO_SAVE.add(item.method_8389());
    }

    private static void registerItemToSprout(class_1935 item) {
        ITEMS_TO_SPROUT.add(item.method_8389());
    }

    private static void registerItemToSpore(class_1935 item) {
        ITEMS_TO_SPORE.add(item.method_8389());
    }

    public RecomposterBlock(class_4970.class_2251 settings) {
        super(settings);
        // Every property set here must also be listed in method_9515; the default state is an
        // empty, dry composter with no growth flags and a counter of zero.
        this.method_9590(this.field_10647.method_11664().method_11657(LEVEL, MIN_LEVEL).method_11657(MOISTURE, 0).method_11657(RANDOM_TICK_CHANCE, 0).method_11657(SPROUTING, false).method_11657(FUNGING, false).method_11657(SEEDED, false).method_11657(SPORED, false));
    }

    /**
     * Reads the block state at pos, so the sound and the particle height follow whatever state is
     * in the world when this runs.
     */
    public static void playEffects(class_1937 world, class_2338 pos, boolean fill) {
        class_2680 blockState = world.method_8320(pos);
        // The composter counts as wet when more than MAX_DAMP_MOISTURE (2) sides touch water,
        // which picks the wet set of sounds.
        boolean isWet = (blockState.method_11654(MOISTURE)>MAX_DAMP_MOISTURE);
        // Four sounds in all: fill chooses between the pair of fill sounds and the pair of other
        // sounds, and isWet chooses the wet or dry sound of that pair.
        world.method_8486(pos.method_10263(), pos.method_10264(), pos.method_10260(), fill ? (isWet ? class_3417.field_37329 : class_3417.field_28596) : (isWet ? class_3417.field_37331 : class_3417.field_28598), class_3419.field_15245, 1.0F, 1.0F, false);
        // y is a height taken from the block's shape at the centre column with method_1102, plus
        // 1/32; each particle's height is drawn between y and the top of the block.
        double y = blockState.method_26218(world, pos).method_1102(class_2350.class_2351.field_11052, 0.5, 0.5)+0.03125;
        // Horizontal positions fall between 0.131 and 0.869 of the block, which keeps particles
        // inside the 2/16 walls of the shapes table.
        double offsetMin = 0.13124999403953552;
        double offsetRange = 0.737500011920929;
        class_5819 random = world.method_8409();

        for(int i = 0; i < 10; ++i) {
            // Each axis gets a small random velocity: random.method_43059() scaled by 0.02.
            double velocityX = random.method_43059() * 0.02;
            double velocityY = random.method_43059() * 0.02;
            double velocityZ = random.method_43059() * 0.02;
            world.method_8406(class_2398.field_17741, pos.method_10263() + offsetMin + offsetRange * random.method_43057(), pos.method_10264() + y + random.method_43057() * (1.0 - y), pos.method_10260() + offsetMin + offsetRange * random.method_43057(), velocityX, velocityY, velocityZ);
        }
    }

    /**
     * Picks the shape for the current LEVEL from the table built in the static block; a LEVEL of 8
     * gets the same shape as 7.
     */
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return LEVEL_TO_COLLISION_SHAPE[state.method_11654(LEVEL)];
    }

    public class_265 method_9584(class_2680 state, class_1922 world, class_2338 pos) {
        return RAYCAST_SHAPE;
    }

    /**
     * Always uses the level 0 shape whatever the fill, unlike method_9530.
     */
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return LEVEL_TO_COLLISION_SHAPE[MIN_LEVEL];
    }

    /**
     * Only the side where world.field_9236 is false changes state; both sides return a result
     * built by method_29236 from that flag.
     */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        int level = state.method_11654(LEVEL);
        class_1799 itemStack = player.method_5998(hand);
        // Compostable items pass this test below MAX_LEVEL, but the inner test stops changes at
        // level 7, so a level 7 block returns the success result without taking anything.
        if (level < MAX_LEVEL && ITEM_TO_LEVEL_INCREASE_CHANCE.containsKey(itemStack.method_7909())) {
            if (level < MAX_LEVEL - 1 && !world.field_9236) {

                class_2680 blockState = state;
                // Single-item path: protected, sprout and spore items, creative players, and
                // players for whom method_5715 is true add exactly one item per use.
                boolean isCreative = player.method_31549().field_7477;
                if (ITEMS_TO_SAVE.contains(itemStack.method_7909()) || ITEMS_TO_SPROUT.contains(itemStack.method_7909()) || ITEMS_TO_SPORE.contains(itemStack.method_7909()) || isCreative || player.method_5715()) {
                    // In creative mode the level is first set to MAX_FILL_LEVEL, which fills the
                    // composter to the ready level right away, and the stack is not shrunk.
                    blockState = addToComposter(!isCreative ? state : state.method_11657(LEVEL, MAX_FILL_LEVEL), world, pos, itemStack);
                    // Adds one use of the item to the player's statistics for each item added.
                    player.method_7259(class_3468.field_15372.method_14956(itemStack.method_7909()));
                    if (!isCreative) itemStack.method_7934(1);
                } else {
                    // Feed items from the stack until the composter is ready
                    while (blockState.method_11654(LEVEL) < MAX_FILL_LEVEL && itemStack.method_7947() > 0) {
                        // Each pass rebuilds the state from the original state with the current
                        // level. From level 0, a stack of 2.4-weight items needs three or four
                        // items, since each adds 2 or 3 and the sum is capped at 7.
                        blockState = addToComposter(state.method_11657(LEVEL, blockState.method_11654(LEVEL)), world, pos, itemStack);
                        player.method_7259(class_3468.field_15372.method_14956(itemStack.method_7909()));
                        // Always shrinks the stack here, because this branch is taken only when
                        // isCreative is false.
                        itemStack.method_7934(1);
                    }
                }

                // The last argument is 1 when the state object changed and 0 otherwise; block
                // states are shared instances, so comparing references tells whether any property
                // changed.
                world.method_20290(1500, pos, state != blockState ? 1 : 0);
            }
            return class_1269.method_29236(world.field_9236);
        } else if (level == MAX_LEVEL) {
            emptyFullComposter(state, world, pos);
            return class_1269.method_29236(world.field_9236);
        } else {
            // Returns class_1269.field_5811 and changes nothing, for non-compostable items below
            // MAX_LEVEL.
            return class_1269.field_5811;
        }
    }

    /**
     * Adds exactly one item below MAX_FILL_LEVEL and shrinks the stack by one; when the block is
     * full or ready, or the item is unregistered, it returns the given state and leaves the stack
     * alone.
     */
    public static class_2680 compost(class_2680 state, class_3218 world, class_1799 stack, class_2338 pos) {
        int level = state.method_11654(LEVEL);
        if (level < MAX_FILL_LEVEL && ITEM_TO_LEVEL_INCREASE_CHANCE.containsKey(stack.method_7909())) {
            class_2680 blockState = addToComposter(state, world, pos, stack);
            stack.method_7934(1);
            return blockState;
        } else {
            return state;
        }
    }

    /**
     * Drops the yield only where world.field_9236 is false, then on both sides resets the block
     * and plays a sound; the sound is chosen before emptyComposter runs, because that call
     * recomputes MOISTURE.
     */
    public static class_2680 emptyFullComposter(class_2680 state, class_1937 world, class_2338 pos) {
        if (!world.field_9236) {
            float spread = 0.7F;
            // Spawn offsets: x and z fall between 0.15 and 0.85, and y between 0.66 and 1.36,
            // above the block origin.
            double offsetX = world.field_9229.method_43057() * spread + 0.15000000596046448;
            double offsetY = world.field_9229.method_43057() * spread + 0.060000002384185791 + 0.6;
            double offsetZ = world.field_9229.method_43057() * spread + 0.15000000596046448;
            // A quarter of plain yields are doubled, but only when moisture is below 3 and neither
            // growth flag is set; a wet or grown block always yields one item.
            boolean canDouble = world.method_8409().method_43058()<0.25 && state.method_11654(MOISTURE)<3 && !state.method_11654(SPROUTING) && !state.method_11654(FUNGING);
            // getItemByBlockState picks the item type, so moisture and the growth flags at the
            // moment of emptying decide it.
            class_1799 itemToYield = new class_1799(getItemByBlockState(state),canDouble ? 2 : 1);
            class_1542 itemEntity = new class_1542(world, pos.method_10263() + offsetX, pos.method_10264() + offsetY, pos.method_10260() + offsetZ, itemToYield);
            itemEntity.method_6988();
            world.method_8649(itemEntity);
        }

        class_3414 sound = state.method_11654(MOISTURE)>MAX_DAMP_MOISTURE ? class_3417.field_37330 : class_3417.field_14965;
        class_2680 blockState = emptyComposter(state, world, pos);
        world.method_8396(null, pos, sound, class_3419.field_15245, 1.0F, 1.0F);
        return blockState;
    }

    /**
     * Resets LEVEL and the four flags and sets MOISTURE from the current water neighbours;
     * RANDOM_TICK_CHANCE is left as it is, which is 0 after method_9514 has finished a block.
     */
    static class_2680 emptyComposter(class_2680 state, class_1936 world, class_2338 pos) {
        class_2680 blockState = state.method_11657(LEVEL, MIN_LEVEL).method_11657(MOISTURE, getMoistureByAdjacentWater(world,pos)).method_11657(SPROUTING, false).method_11657(FUNGING, false).method_11657(SEEDED, false).method_11657(SPORED, false);
        world.method_8652(pos, blockState, 3);
        return blockState;
    }

    /**
     * Precondition: the item must have an entry in ITEM_TO_LEVEL_INCREASE_CHANCE; every caller
     * here checks containsKey, directly or through method_5492. Writes the new state to the world
     * and also returns it.
     */
    static class_2680 addToComposter(class_2680 state, class_1936 world, class_2338 pos, class_1799 itemStack) {
        int level = state.method_11654(LEVEL);
        float chance = ITEM_TO_LEVEL_INCREASE_CHANCE.getFloat(itemStack.method_7909());
        // Once SEEDED or SPORED is set, neither flag can newly become set; a set flag stays set
        // until emptyComposter clears it.
        boolean seed = (ITEMS_TO_SPROUT.contains(itemStack.method_7909()) && !state.method_11654(SEEDED) && !state.method_11654(SPORED)) || state.method_11654(SEEDED);
        boolean spore = (ITEMS_TO_SPORE.contains(itemStack.method_7909()) && !state.method_11654(SEEDED) && !state.method_11654(SPORED)) || state.method_11654(SPORED);
        // Whole part adds levels directly, the fractional part is the chance of one more level
        float fraction = chance%1f;
        chance-= fraction;
        // Example: a 2.4 weight at level 3 gives a fraction of 0.4 and a whole part of 2, so the
        // new level is 5, or 6 when the random double falls below 0.4.
        int newLevel = level + ((world.method_8409().method_43058()<fraction ? 1 : 0) + (int)chance);
        // Items never go past MAX_FILL_LEVEL, so level 6 plus 3 is stored as 7; only the random
        // tick reaches MAX_LEVEL.
        int cappedLevel = newLevel > MAX_FILL_LEVEL ? MAX_FILL_LEVEL : newLevel;
        class_2680 blockState = state.method_11657(LEVEL, cappedLevel).method_11657(SEEDED, seed).method_11657(SPORED, spore);
        world.method_8652(pos, blockState, 3);
        return blockState;
    }

    /**
     * Does work only at MAX_FILL_LEVEL; RANDOM_TICK_CHANCE serves as the counter that decides when
     * the block moves on.
     */
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.method_11654(LEVEL) == MAX_FILL_LEVEL) {
            int randomTickChance = state.method_11654(RANDOM_TICK_CHANCE);
            // method_43048(15) gives 0 to 14, so a counter of 0 never succeeds, a counter of 5
            // succeeds 5 times in 15, and a counter of 15 always succeeds; the first tick at level
            // 7 therefore never finishes the block.
            if (random.method_43048(RANDOM_TICK_RANGE) < randomTickChance) {
                boolean sprouting = state.method_11654(SPROUTING);
                boolean funging = state.method_11654(FUNGING);

                // Sprouting needs SEEDED or a class_2246.field_10219 side neighbour, exactly one
                // wet side, and at least 10 from method_22339 above. Funging needs SPORED or a
                // class_2246.field_10402 neighbour, one wet side, and at most 4. Both flags can
                // end up set.
                if ((state.method_11654(SEEDED) || isAdjacentToBlock(world, pos, class_2246.field_10219)) && state.method_11654(MOISTURE) == 1 && world.method_22339(pos.method_10084()) >= 10)
                    sprouting = true;
                if ((state.method_11654(SPORED) || isAdjacentToBlock(world, pos, class_2246.field_10402)) && state.method_11654(MOISTURE) == 1 && world.method_22339(pos.method_10084()) <= 4)
                    funging = true;
                // method_28493 steps LEVEL on from MAX_FILL_LEVEL, and the counter is reset so
                // that the next fill starts from zero.
                class_2680 blockState = state.method_28493(LEVEL).method_11657(SPROUTING, sprouting).method_11657(FUNGING, funging).method_11657(RANDOM_TICK_CHANCE, 0);
                world.method_8652(pos, blockState, 3);
                class_3414 sound = blockState.method_11654(MOISTURE)>MAX_DAMP_MOISTURE ? class_3417.field_37332 : class_3417.field_14653;
                world.method_8396(null, pos, sound, class_3419.field_15245, 1.0F, 1.0F);
            } else {
                // The counter grows by one per failed tick and stops at RANDOM_TICK_RANGE, so it
                // stays inside the property's 0 to 15 range.
                world.method_8652(pos, state.method_11657(RANDOM_TICK_CHANCE, randomTickChance==RANDOM_TICK_RANGE ? randomTickChance : randomTickChance+1), 3);
            }
        }
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // Moisture follows neighbour changes only while the block is not ready; at MAX_LEVEL it
        // keeps its last value, which the yield item and the emptying sound then read.
        if (state.method_11654(LEVEL)<MAX_LEVEL) checkAndSetMoisture(world, state, pos);
    }

    private static void checkAndSetMoisture(class_1936 world, class_2680 state, class_2338 pos) {
        int adjacentWater = getMoistureByAdjacentWater(world, pos);
        // Writes only when the value actually differs, so repeated neighbour updates do not set
        // the same state again.
        if (state.method_11654(MOISTURE)!=adjacentWater) world.method_8652(pos, state.method_11657(MOISTURE, adjacentWater), 3);
    }

    private static class_1792 getItemByBlockState(class_2680 state) {
        int moisture = state.method_11654(MOISTURE);
        // A dry composter with no growth flags yields class_1802.field_8460.
        class_1792 item = class_1802.field_8460;
        // Sprouting wins over fungus, and both win over moisture; moisture above MAX_DAMP_MOISTURE
        // (2) gives the wet item, and 1 or 2 gives the damp item.
        if (state.method_11654(SPROUTING)) {
            item = class_1802.field_8270;
        } else if (state.method_11654(FUNGING)) {
            item = class_1802.field_8610;
        } else if (moisture>MAX_DAMP_MOISTURE) {
            item = class_1802.field_37537;
        } else if (moisture>0) {
            item = class_1802.field_8831;
        }
        return item;
    }

    private static int getMoistureByAdjacentWater(class_1936 world, class_2338 pos) {
        int waterAmount = 0;
        // Checks only the four side neighbours, so the result runs from 0 to 4 and matches the
        // MOISTURE range; water above or below is ignored.
        if (world.method_22351(pos.method_10095())) waterAmount++;
        if (world.method_22351(pos.method_10072())) waterAmount++;
        if (world.method_22351(pos.method_10078())) waterAmount++;
        if (world.method_22351(pos.method_10067())) waterAmount++;
        return waterAmount;
    }

    private static boolean isAdjacentToBlock(class_1936 world, class_2338 pos, class_2248 block) {
        // Returns true at the first side neighbour whose block equals the given block; the blocks
        // above and below are not checked.
        if (world.method_8320(pos.method_10095()).method_26204().equals(block)) return true;
        if (world.method_8320(pos.method_10072()).method_26204().equals(block)) return true;
        if (world.method_8320(pos.method_10078()).method_26204().equals(block)) return true;
        if (world.method_8320(pos.method_10067()).method_26204().equals(block)) return true;
        return false;
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // A block placed next to water starts with the right moisture instead of waiting for a
        // neighbour update.
        checkAndSetMoisture(world, state, pos);
    }

    public boolean method_9498(class_2680 state) {
        return true;
    }

    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // Reports LEVEL directly, so the value runs from 0 to 8.
        return state.method_11654(LEVEL);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Lists all seven properties; setting any property with method_11657 that is not listed
        // here throws when states are built.
        builder.method_11667(LEVEL, MOISTURE, RANDOM_TICK_CHANCE, SPROUTING, FUNGING, SEEDED, SPORED);
    }

    public boolean method_9516(class_2680 state, class_1922 world, class_2338 pos, class_10 type) {
        return false;
    }

    public class_1278 method_17680(class_2680 state, class_1936 world, class_2338 pos) {
        // Makes a fresh inventory on each call: extraction at MAX_LEVEL, insertion below 7, and a
        // slotless inventory at level 7, so nothing goes in while the block matures.
        int level = state.method_11654(LEVEL);
        if (level == MAX_LEVEL) {
            return new FullComposterInventory(state, world, pos, new class_1799(getItemByBlockState(state)));
        } else {
            return level < MAX_LEVEL - 1 ? new ComposterInventory(state, world, pos) : new DummyInventory();
        }
    }

    static {
        // The strings below are the property names stored in block states, so renaming one, such
        // as "pinning" for FUNGING or "inoculated" for SPORED, changes how states are keyed.
        LEVEL = class_2741.field_17586;
        // 0 to 4 covers every possible count of wet side neighbours.
        MOISTURE = class_2758.method_11867("moisture", 0, 4);
        RANDOM_TICK_CHANCE = class_2758.method_11867("random_tick_chance", 0, RANDOM_TICK_RANGE);
        SPROUTING = class_2746.method_11825("sprouting"); //bool
        FUNGING = class_2746.method_11825("pinning"); //bool
        SEEDED = class_2746.method_11825("seeded"); //bool
        SPORED = class_2746.method_11825("inoculated"); //bool
        ITEM_TO_LEVEL_INCREASE_CHANCE = new Object2FloatOpenHashMap<>();
        RAYCAST_SHAPE = class_259.method_1077();
        LEVEL_TO_COLLISION_SHAPE = class_156.method_654(new class_265[9], (shapes) -> {
            for(int i = 0; i < MAX_LEVEL; ++i) {
                // Each level combines RAYCAST_SHAPE with an inner box spanning 2 to 14 in x and z,
                // and from max(2, 1 + 2i) to 16 in y; the floor therefore sits at 2, 3, 5, 7, 9,
                // 11, 13 and 15 sixteenths for levels 0 to 7.
                shapes[i] = class_259.method_1072(RAYCAST_SHAPE, class_2248.method_9541(2.0, Math.max(2, 1 + i * 2), 2.0, 14.0, 16.0, 14.0), class_247.field_16886);
            }

            // The ready level has no shape of its own and shares the level 7 entry, which fills
            // the ninth slot.
            shapes[MAX_LEVEL] = shapes[MAX_FILL_LEVEL];
        });

    }

    /**
     * Returned at level 7: it has no slots and refuses both directions, so automation can neither
     * insert nor extract while the block waits for the random tick.
     */
    static class DummyInventory extends class_1277 implements class_1278 {
        public DummyInventory() {
            super(0);
        }

        public int[] method_5494(class_2350 side) {
            return new int[0];
        }

        public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
            return false;
        }

        public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
            return false;
        }
    }

    /**
     * One-slot inventory that forwards a single inserted item into the composter, using the block
     * state captured when method_17680 created it.
     */
    static class ComposterInventory extends class_1277 implements class_1278 {
        private final class_2680 state;
        private final class_1936 world;
        private final class_2338 pos;
        /**
         * Set after the first item is composted, after which method_5492 refuses further items;
         * the captured state would not reflect that first addition.
         */
        private boolean dirty;

        public ComposterInventory(class_2680 state, class_1936 world, class_2338 pos) {
            super(1);
            this.state = state;
            this.world = world;
            this.pos = pos;
        }

        public int method_5444() {
            return 1;
        }

        public int[] method_5494(class_2350 side) {
            return new int[]{0};
        }

        public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
            // Accepts only items registered in ITEM_TO_LEVEL_INCREASE_CHANCE, and only while dirty
            // is false.
            return !this.dirty && RecomposterBlock.ITEM_TO_LEVEL_INCREASE_CHANCE.containsKey(stack.method_7909());
        }

        public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
            return false;
        }

        /**
         * With a non-empty slot, this composts the item, sends the event with 1 or 0 for a changed
         * or unchanged state, and clears the slot so the item is consumed.
         */
        public void method_5431() {
            class_1799 itemStack = this.method_5438(0);
            if (!itemStack.method_7960()) {
                this.dirty = true;
                class_2680 blockState = RecomposterBlock.addToComposter(this.state, this.world, this.pos, itemStack);
                this.world.method_20290(1500, this.pos, blockState != this.state ? 1 : 0);
                this.method_5441(0);
            }
        }
    }

    /**
     * Holds the ready block's yield in its one slot, built from getItemByBlockState at creation;
     * it always holds a single item, unlike the doubled case in emptyFullComposter.
     */
    static class FullComposterInventory extends class_1277 implements class_1278 {
        private final class_2680 state;
        private final class_1936 world;
        private final class_2338 pos;
        private boolean dirty;

        public FullComposterInventory(class_2680 state, class_1936 world, class_2338 pos, class_1799 outputItem) {
            super(new class_1799[]{outputItem});
            this.state = state;
            this.world = world;
            this.pos = pos;
        }

        public int method_5444() {
            return 1;
        }

        public int[] method_5494(class_2350 side) {
            // Only side class_2350.field_11033 sees slot 0; every other side gets no slots.
            return side == class_2350.field_11033 ? new int[]{0} : new int[0];
        }

        public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
            return false;
        }

        public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
            // Extraction is allowed once, and only from that same side; method_5492 refuses all
            // insertion.
            return !this.dirty && dir == class_2350.field_11033;
        }

        public void method_5431() {
            // Each call empties the block through emptyComposter, which resets LEVEL to 0 and
            // recomputes moisture, and then marks this inventory as spent.
            RecomposterBlock.emptyComposter(this.state, this.world, this.pos);
            this.dirty = true;
        }
    }

}
