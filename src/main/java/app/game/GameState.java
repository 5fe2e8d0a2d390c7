/*
 * Holds the game in memory: plant counts, land contents with their ripe times, the repeating order
 * list and the tasks, all read from AppConfig's parsed JSON. Seeding, harvesting and claiming
 * tasks change these arrays and the shared ConfigSnapshot, then call notifyChanged so open screens
 * refresh. Orders advance only inside harvest, where the current order is the one whose index
 * equals completedOrders.
 */
package app.game;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.AppConfig;
import app.garden.order.OrderInfo;

import net.guangying.garden.R;

import ui.task.TaskItem;

/**
 * Plants, lands, orders and tasks of the game, started from the config data and kept in memory.
 */
public class GameState {
    /**
     * Indexed by plant id, the same id stored in lands and used to index plantCounts.
     */
    public static String[] plantNames = {"小麦", "玉米", "胡萝卜", "番茄", "茄子"};
    public static int[] plantImages = {R.drawable.plant_0, R.drawable.plant_1, R.drawable.plant_2, R.drawable.plant_3, R.drawable.plant_4};
    public static int[] taskIcons = {R.drawable.task_0, R.drawable.task_1, R.drawable.task_2, R.drawable.task_3};

    /**
     * A land holds EMPTY, LOCKED or the id of the plant growing on it.
     */
    public static final int EMPTY = -1;
    public static final int LOCKED = -2;
    /**
     * Milliseconds of SystemClock.uptimeMillis from seeding to ripeness, one minute.
     */
    public static final long GROW_TIME = 60000L;
    public static final int HARVEST_YIELD = 3;

    public static GameState instance;

    public AppConfig config;
    public int[] plantCounts; //已有数量，-1表示未解锁
    public int[] lands;
    /**
     * Uptime at which each planted land ripens; only read while lands holds a plant id there.
     */
    public long[] ripeTimes;
    public JSONArray orders;
    public List<TaskItem> tasks = new ArrayList<>();

    public static GameState getInstance(Context context) {
        if (instance == null) {
            instance = new GameState(context);
        }
        return instance;
    }

    public GameState(Context context) {
        config = AppConfig.getInstance(context);
        plantCounts = toInts(config.json.optJSONArray("plants"));
        JSONArray landData = config.json.optJSONArray("lands");
        lands = new int[landData.length()];
        ripeTimes = new long[lands.length];
        for (int i = 0; i < lands.length; i++) {
            // Only the string "locked" locks a land; every other entry starts empty, so no land
            // starts planted.
            lands[i] = "locked".equals(landData.optString(i)) ? LOCKED : EMPTY;
        }
        orders = config.json.optJSONArray("orders");
        JSONArray taskData = config.json.optJSONArray("tasks");
        for (int i = 0; i < taskData.length(); i++) {
            JSONObject t = taskData.optJSONObject(i);
            // The id is the list position, which claimTask relies on when it looks a task up by
            // id.
            tasks.add(new TaskItem(i, t.optString("title"), t.optString("type"), t.optInt("reward")));
        }
    }

    public static int[] toInts(JSONArray array) {
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optInt(i);
        }
        return values;
    }

    public int getPlantCount(int plantId) {
        return plantCounts[plantId];
    }

    /**
     * The n-th order (from 0); the orders of the data file repeat in turn.
     */
    public OrderInfo getOrder(int n) {
        // Example: with 3 orders in the data file, n = 4 uses entry 1 and shows index 5; claimed
        // and inProgress come from comparing n with completedOrders.
        JSONObject o = orders.optJSONObject(n % orders.length());
        int completed = config.data.completedOrders;
        return new OrderInfo(n + 1, toInts(o.optJSONArray("plants")), toInts(o.optJSONArray("counts")),
                o.optInt("reward"), n < completed, n == completed);
    }

    public EmptySlots findEmptySlots() {
        EmptySlots slots = new EmptySlots();
        long now = SystemClock.uptimeMillis();
        // Backwards, so that the first land of each kind is the one that stays.
        for (int i = lands.length - 1; i >= 0; i--) {
            if (lands[i] == EMPTY) {
                slots.emptyLand = i;
            } else if (lands[i] == LOCKED) {
                slots.lockedLand = i;
            } else if (ripeTimes[i] <= now) {
                slots.matureLand = i;
            } else {
                slots.growingLand = i;
            }
        }
        return slots;
    }

    public void seed(int land, int plantId) {
        // Locked or planted lands are left as they are, and no change is announced.
        if (lands[land] == EMPTY) {
            lands[land] = plantId;
            ripeTimes[land] = SystemClock.uptimeMillis() + GROW_TIME;
            config.notifyChanged();
        }
    }

    /**
     * A mature land gives its plant's yield and becomes empty. When the current order then has
     * all it needs, it completes: its plants are used up and its points are added.
     */
    public void harvest(int land) {
        // A negative land value is EMPTY or LOCKED, and a future ripe time means still growing;
        // both are ignored.
        if (lands[land] < 0 || ripeTimes[land] > SystemClock.uptimeMillis()) {
            return;
        }
        plantCounts[lands[land]] += HARVEST_YIELD;
        lands[land] = EMPTY;
        // The current order is the one after the completed ones, so it is checked after every
        // harvest whatever plant was harvested.
        OrderInfo order = getOrder(config.data.completedOrders);
        boolean met = true;
        for (int i = 0; i < order.getPlantKindCount(); i++) {
            // Example: an order needing 5 of plant 1 with 4 in stock; harvesting plant 1 brings 7,
            // the order is met and 2 remain after the deduction below.
            met &= plantCounts[order.getPlantId(i)] >= order.getRequiredCount(i);
        }
        if (met) {
            for (int i = 0; i < order.getPlantKindCount(); i++) {
                plantCounts[order.getPlantId(i)] -= order.getRequiredCount(i);
            }
            // Raising completedOrders moves the current order to the next entry, and OrderAdapter
            // then shows this one as claimed.
            config.data.completedOrders++;
            config.data.points += config.data.orderPoints;
        }
        config.notifyChanged();
    }

    /**
     * Adds an available task's reward by its type, once: "all" gives points, coins and plants.
     */
    public void claimTask(int taskId) {
        TaskItem task = tasks.get(taskId);
        if (!task.isAvailable()) {
            return;
        }
        // Cleared before any reward is added, so a second claim of the same task returns above.
        task.available = false;
        boolean all = "all".equals(task.getType());
        if (all || "points".equals(task.getType())) {
            config.data.points += task.reward;
        }
        if (all || "coin".equals(task.getType())) {
            config.data.coins += task.reward;
        }
        if (all || "plants".equals(task.getType())) {
            // Locked plants stay at -1; with reward 2, counts {5, -1, 0} become {7, -1, 2}.
            for (int i = 0; i < plantCounts.length; i++) {
                if (plantCounts[i] >= 0) {
                    plantCounts[i] += task.reward;
                }
            }
        }
        config.notifyChanged();
    }
}
