/*
 * Static helpers for views and feedback: inflating rows, click sounds, a spinning animation tied
 * to the music setting, background image loading, toasts about lands and plants, and dp
 * conversion.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import app.game.GameState;
import app.game.SoundManager;

import net.guangying.garden.MainActivity;
import net.guangying.ui.BaseActivity;

public class GameActions {

    public static View inflate(ViewGroup parent, int layout) {
        // attachToRoot false applies the parent's layout params without adding the view, leaving
        // that to the caller.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public static void clickFeedback(View v) {
        SoundManager.getInstance(v.getContext()).playClick();
    }

    /**
     * One turn every ms, again and again while the music is enabled. A later call takes over.
     */
    public static void startAnimation(final View v, final long ms) {
        // Rotates about the view's centre at a steady speed.
        final RotateAnimation turn = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(ms);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        v.startAnimation(turn);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Another startAnimation or a clearAnimation replaced this turn, so this check
                // loop ends.
                if (v.getAnimation() != turn) {
                    return;
                }
                // Checked once per turn: e.g. ms 2000 rechecks every 2 s, so turning music off
                // stops the spin within that time.
                if (SoundManager.getInstance(v.getContext()).musicEnabled) {
                    v.postDelayed(this, ms);
                } else {
                    v.clearAnimation();
                }
            }
        }, ms);
    }

    /**
     * Loads an http(s) or file picture off the main thread. A placeholder of 0 shows none.
     */
    public static void loadImage(final ImageView img, final String url, int placeholder) {
        if (placeholder != 0) {
            img.setImageResource(placeholder);
        }
        // A new thread per call; the decoded bitmap is posted back to the view's thread.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                // An undecodable stream keeps the placeholder.
                if (bitmap != null) {
                    img.post(() -> img.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                Log.w("GameActions", "no image from " + url, e);
            }
        }).start();
    }

    public static void showLandUnlock(int unlockCount) {
        BaseActivity.showToast("还可解锁" + unlockCount + "块土地，快去解锁吧");
    }

    public static void showLandInfo(int land) {
        GameState game = GameState.getInstance(MainActivity.getInstance());
        // Rounds up to whole seconds: 1500 ms left gives 2499 / 1000 = 2. The land must hold a
        // plant, since its value indexes plantNames.
        long seconds = (game.ripeTimes[land] - SystemClock.uptimeMillis() + 999) / 1000;
        BaseActivity.showToast(GameState.plantNames[game.lands[land]] + "还需" + seconds + "秒成熟");
    }

    public static void showPlantLocked(int plantId) {
        BaseActivity.showToast(GameState.plantNames[plantId] + "未解锁");
    }

    public static void selectSeed(int seedId) {
        // Shows only the locked-plant message for the seed.
        showPlantLocked(seedId);
    }

    public static int dpToPx(Context context, float dp) {
        // Adds 0.5 to round: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setHtmlText(TextView textView, String html) {
        textView.setText(Html.fromHtml(html));
    }
}
