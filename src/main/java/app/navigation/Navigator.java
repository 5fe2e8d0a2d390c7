/*
 * Turns app-scheme URLs into game actions: native list screens, direct changes to GameState, or a
 * web page pushed as a screen. The action query parameter picks the branch, and further parameters
 * carry land, plant, land id or task numbers. Other URLs are handed to the system with
 * ACTION_VIEW.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import ad.RewardVideoAd;

import app.game.GameState;
import app.garden.order.OrderAdapter;
import app.garden.util.LandChecker;

import net.guangying.conf.game.LandInfo;
import net.guangying.garden.MainActivity;

import ui.history.HistoryAdapter;
import ui.seed.SeedAdapter;
import ui.task.TaskAdapter;
import web.client.CustomWebViewClient;

/**
 * Runs the action of an app URL (baseUrl + "action=..."). Paths without a native screen are the
 * game server's web pages. Any other URL goes to the system.
 */
public class Navigator {
    public static final String baseUrl = "gyyrxny://garden?";
    public static final String webBase = "https://jobs.backend.example/garden/";

    public static void navigate(Context context, String path) {
        // The path may carry more parameters: "harvest&id=3" becomes action=harvest&id=3.
        open(context, baseUrl + "action=" + path);
    }

    public static void open(Context context, String url) {
        Uri uri = Uri.parse(url);
        if (!url.startsWith("gyyrxny")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return;
        }
        String action = uri.getQueryParameter("action");
        MainActivity activity = MainActivity.getInstance();
        final GameState game = GameState.getInstance(context);
        switch (action) {
            case "seeding":
                int land = Integer.parseInt(uri.getQueryParameter("land"));
                String plant = uri.getQueryParameter("plants");
                // Without a plant, the land is remembered in LandInfo.currentLand and the seed
                // picker opens; with one, the land is seeded at once.
                if (plant == null) {
                    LandInfo.currentLand = land;
                    activity.showList(action, new SeedAdapter(game));
                } else {
                    // Marked busy before the change, so LandChecker reports busy for BUSY_TIME
                    // from here.
                    LandChecker.markBusy();
                    game.seed(land, Integer.parseInt(plant));
                }
                break;
            case "harvest":
                LandChecker.markBusy();
                game.harvest(Integer.parseInt(uri.getQueryParameter("id")));
                break;
            case "video":
                final int taskId = Integer.parseInt(uri.getQueryParameter("task"));
                // The task is claimed in the callback given to the ad, not here.
                RewardVideoAd.show(activity, () -> game.claimTask(taskId));
                break;
            case "order":
                activity.showList(action, new OrderAdapter(game));
                break;
            case "task":
                TaskAdapter tasks = new TaskAdapter();
                // The adapter shares the live task list, so a claim shows after the next refresh.
                tasks.items = game.tasks;
                activity.showList(action, tasks);
                break;
            case "withdraw":
                activity.showList(action, new HistoryAdapter(game.config.json));
                break;
            default:
                // Unknown actions load webBase plus the action with JavaScript on, shown as a
                // screen tagged with the action.
                WebView web = new WebView(activity);
                web.getSettings().setJavaScriptEnabled(true);
                web.setWebViewClient(new CustomWebViewClient(activity));
                web.loadUrl(webBase + action);
                activity.showScreen(action, web);
        }
    }
}
