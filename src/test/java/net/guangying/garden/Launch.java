/*
 * Each tap name is turned into a view id, clicked in the showing dialog when it has that view and
 * otherwise in the activity, then followed by one simulated second. A toast shown by the tap is
 * printed. At the end it prints what is on top and paints the activity, then any showing dialog,
 * into one 720×1280 PNG.
 */
package net.guangying.garden;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: runs MainActivity, taps the ids given in -Dtaps=a,b and saves target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String name : System.getProperty("taps", "").split(",")) {
            if (!name.isEmpty()) {
                int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
                // The count taken before the click means only toasts raised by this tap are
                // printed.
                int toasts = ShadowToast.shownToastCount();
                View v = dialog() == null ? null : dialog().findViewById(id);
                (v == null ? a.findViewById(id) : v).performClick();
                Game.idle(1000);
                if (ShadowToast.shownToastCount() > toasts) {
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                }
            }
        }
        System.out.println("on top: " + (dialog() == null ? Game.top(a) : dialog().getClass().getSimpleName()));
        // 720×1280 pixels is the configured 360×640 dp at xhdpi's factor of 2.
        Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        draw(a.getWindow().getDecorView(), screen);
        if (dialog() != null) {
            // The dialog is drawn after the activity, onto the same bitmap, so it appears over it.
            draw(dialog().getWindow().getDecorView(), screen);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dismissed dialog, so only one that is showing counts.
        return d != null && d.isShowing() ? d : null;
    }

    static void draw(View v, Bitmap screen) {
        // EXACTLY specs force the full screen size whatever the view asks for.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        v.draw(new Canvas(screen));
    }
}
