/*
 * Remembers the last created activity statically so static helpers can show toasts without a
 * context; showToast needs one to exist.
 */
package net.guangying.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class BaseActivity extends Activity {
    public static BaseActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    public static void showToast(String text) {
        Toast.makeText(current, text, Toast.LENGTH_SHORT).show();
    }
}
