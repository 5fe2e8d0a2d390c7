/*
 * A guide dialog that marks itself closed in shared preferences when clicked, which MainActivity
 * checks before showing it.
 */
package ui.newbie;

import android.content.Context;
import android.view.View;

import net.guangying.view.GuideView;

import ui.guide.GuideDialog;

/**
 * Skip, start and a tap on the guide close it, and it stays closed on later starts.
 */
public class NewbieGuideDialog extends GuideDialog implements View.OnClickListener {
    public static final String PREFS = "guide";
    public static final String CLOSED = "closed";

    public GuideView guideView;
    public View startView;
    public View fingerView;

    public NewbieGuideDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Stored before dismissing; MainActivity reads the same PREFS file and CLOSED key.
        getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(CLOSED, true).apply();
        dismiss();
    }
}
