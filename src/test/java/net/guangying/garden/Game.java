/*
 * Helpers shared by the Robolectric tests. start resets the singletons and the guide preference,
 * then builds MainActivity as a fresh launch would. The other helpers run the main looper before
 * reading, so posted work has landed first. top and row read the activity's screens stack, whose
 * last entry is the visible screen.
 */
package net.guangying.garden;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.game.GameState;
import app.game.SoundManager;
import app.garden.util.LandChecker;
import ui.newbie.NewbieGuideDialog;

/** Starts the app as a new process would and reads what the user sees. */
public class Game {
    public static MainActivity start(boolean guideClosed) {
        // Clearing the static instances makes the new activity rebuild config, game and sound
        // state instead of inheriting them from an earlier test.
        AppConfig.instance = null;
        GameState.instance = null;
        SoundManager.instance = null;
        LandChecker.busyUntil = 0;
        // commit writes synchronously, so the flag is in place before the activity reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences(NewbieGuideDialog.PREFS, 0).edit()
                .putBoolean(NewbieGuideDialog.CLOSED, guideClosed).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static String toast() {
        // Runs pending main-looper tasks so a toast posted after the click is shown before it is
        // read.
        idle(0);
        return ShadowToast.getTextOfLatestToast();
    }

    public static Object top(MainActivity a) {
        // An empty stack means no screen covers the home view, reported as "home".
        return a.screens.isEmpty() ? "home" : a.screens.get(a.screens.size() - 1).getTag();
    }

    public static View row(MainActivity a, int position) {
        // Lets the RecyclerView lay out its rows so a holder exists for the position.
        idle(0);
        return ((RecyclerView) a.screens.get(a.screens.size() - 1)).findViewHolderForAdapterPosition(position).itemView;
    }
}
