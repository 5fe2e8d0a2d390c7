/*
 * Builds the home screen panels, then pushes the current user and config to their listeners and
 * shows the newbie guide until it has been closed. Named screens, lists or web views, are stacked
 * over the content view and kept in a list; back removes the newest one, and any config change
 * refreshes every list still open.
 */
package net.guangying.garden;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.config.ConfigSnapshot;
import app.garden.home.HomePanel;
import app.garden.home.TaskNavigator;
import app.garden.home.popup.PopDogGroup;
import app.garden.home.popup.VisitorPopup;

import info.AppInfo;

import net.guangying.ui.BaseActivity;

import ui.newbie.NewbieGuideDialog;

/**
 * The home screen. List and web screens lie over it, full screen, until back removes them.
 */
public class MainActivity extends BaseActivity implements AppConfig.DataListener {
    public List<View> screens = new ArrayList<>();

    public static MainActivity getInstance() {
        // current is the last created BaseActivity, so this cast holds only while that is this
        // screen.
        return (MainActivity) current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before anything below can read AppInfo.
        AppInfo.init(this);
        View root = findViewById(android.R.id.content);
        new HomePanel(root, findViewById(R.id.header));
        new TaskNavigator(findViewById(R.id.bottom));
        new PopDogGroup(root);
        new VisitorPopup(findViewById(R.id.visitor));
        AppConfig config = AppConfig.getInstance(this);
        config.addDataListener(this);
        // Re-sending the stored user and the data reaches every listener registered before this
        // point.
        config.setUser(config.user);
        config.notifyChanged();
        if (!getSharedPreferences(NewbieGuideDialog.PREFS, MODE_PRIVATE).getBoolean(NewbieGuideDialog.CLOSED, false)) {
            new NewbieGuideDialog(this).show();
        }
    }

    public void showScreen(String name, View screen) {
        screen.setTag(name);
        // An opaque background hides the home screen beneath.
        screen.setBackgroundColor(0xFFF1F8E9);
        ((ViewGroup) findViewById(android.R.id.content)).addView(screen);
        screens.add(screen);
    }

    public void showList(String name, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        showScreen(name, list);
    }

    @Override
    public void onBackPressed() {
        if (screens.isEmpty()) {
            // Nothing stacked: the usual back behaviour.
            super.onBackPressed();
            return;
        }
        View top = screens.remove(screens.size() - 1);
        ((ViewGroup) top.getParent()).removeView(top);
    }

    /**
     * Open lists show every change, e.g. a claimed task.
     */
    @Override
    public void onDataChanged(ConfigSnapshot data) {
        // Web screens are skipped; only RecyclerView screens rebind.
        for (View screen : screens) {
            if (screen instanceof RecyclerView) {
                ((RecyclerView) screen).getAdapter().notifyDataSetChanged();
            }
        }
    }
}
