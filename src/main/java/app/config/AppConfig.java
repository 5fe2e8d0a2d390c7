/*
 * Parses the bundled config.json once into a shared instance and spreads its values over a live
 * ConfigSnapshot, an AccountState and a few flags, keeping the parsed JSON so other classes can
 * read the rest of it. GameState changes the snapshot in place and then calls notifyChanged, which
 * hands that same snapshot to every registered DataListener; setUser does the same for
 * ProfileListeners. Listeners hear only calls made after they register.
 */
package app.config;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

import info.AppInfo;

import net.guangying.conf.user.UserInfo;

/**
 * Config data, read once from the bundled assets/config.json and kept in memory. Listeners hear of
 * it when the app starts and again after every change.
 */
public class AppConfig {
    /**
     * Receives the live snapshot itself, not a copy, so its fields keep changing after the call
     * returns.
     */
    public interface DataListener {
        void onDataChanged(ConfigSnapshot data);
    }

    public interface ProfileListener {
        void bindUser(UserInfo user);
    }

    /**
     * A frozen account is unfrozen by completing orders, so its progress is the completed count.
     */
    public class AccountState {
        public boolean frozen;
        public int unlockCount; //还可解锁的土地数

        public boolean isFrozen() {
            return frozen;
        }

        public int getUnlockCount() {
            return unlockCount;
        }

        public int getUnfreezeProgress() {
            return data.completedOrders;
        }
    }

    /**
     * Set by the first getInstance call and kept for the life of the process; GameState reads this
     * same instance.
     */
    public static AppConfig instance;

    public JSONObject json;
    public ConfigSnapshot data = new ConfigSnapshot();
    public AccountState account = new AccountState();
    public int unfreezeTarget;
    public boolean skipEnabled;
    public UserInfo user;
    public List<DataListener> dataListeners = new ArrayList<>();
    public List<ProfileListener> profileListeners = new ArrayList<>();

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    public AppConfig(Context context) {
        try (InputStream in = context.getAssets().open("config.json")) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            // A missing or malformed file stops construction, so the app cannot start without it.
            throw new IllegalStateException("config.json", e);
        }
        // Missing keys read as 0 or false, so a sparse config still loads.
        data.points = json.optInt("points");
        data.coins = json.optInt("coins");
        data.completedOrders = json.optInt("completedOrders");
        data.orderPoints = json.optInt("orderPoints");
        account.frozen = json.optBoolean("frozen");
        account.unlockCount = json.optInt("unlockCount");
        unfreezeTarget = json.optInt("unfreezeTarget");
        skipEnabled = json.optBoolean("skip");
        user = new UserInfo(json.optString("profilePic"));
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void addProfileListener(ProfileListener listener) {
        profileListeners.add(listener);
    }

    /**
     * Call after every change to data; listeners run in order of registration on the calling
     * thread.
     */
    public void notifyChanged() {
        for (DataListener listener : dataListeners) {
            listener.onDataChanged(data);
        }
    }

    public void setUser(UserInfo user) {
        this.user = user;
        for (ProfileListener listener : profileListeners) {
            listener.bindUser(user);
        }
    }

    public AccountState getAccountState() {
        return account;
    }

    public int getUnfreezeTarget() {
        return unfreezeTarget;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    /**
     * Both values come from AppInfo, so they hold whatever AppInfo.init set and should be read
     * after it has run.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("package", AppInfo.packageName);
        params.put("version", AppInfo.versionName);
        return params;
    }
}
