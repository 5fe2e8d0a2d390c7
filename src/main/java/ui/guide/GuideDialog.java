/*
 * Builds the full-screen newbie guide overlay. onCreate inflates the guide layout and stores the
 * guide, start and finger views in fields of the NewbieGuideDialog subclass. That subclass also
 * handles clicks on the skip button, the start button and the whole guide view. The method then
 * starts an endless finger animation and fills the title with HTML text that has red highlights.
 */
package ui.guide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import app.config.AppConfig;

import ui.newbie.NewbieGuideDialog;

import net.guangying.garden.R;
import net.guangying.view.TextView;

import app.ui.GameActions;

public abstract class GuideDialog extends Dialog {

    public GuideDialog(Context context) {
        super(context, com.kwad.sdk.R.style.dialog_fullscreen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a NewbieGuideDialog instance gets past this cast; any other subclass throws
        // ClassCastException here.
        NewbieGuideDialog dialog = (NewbieGuideDialog) this;
        setContentView(R.layout.fragment_guide);
        // A transparent window background lets whatever is behind the dialog show around the guide
        // layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View decorView = getWindow().getDecorView();
        Context context = decorView.getContext();
        dialog.guideView = decorView.findViewById(R.id.guide);
        // The skip button keeps the visibility set in its layout unless the app config enables
        // skipping.
        if (AppConfig.getInstance(context).isSkipEnabled()) {
            View skipView = dialog.guideView.findViewById(R.id.skip);
            skipView.setVisibility(View.VISIBLE);
            skipView.setOnClickListener(dialog);
        }
        dialog.startView = dialog.guideView.findViewById(com.kwad.sdk.R.id.start);
        dialog.fingerView = dialog.guideView.findViewById(R.id.finger);
        dialog.startView.setOnClickListener(dialog);
        dialog.guideView.setOnClickListener(dialog);
        {
            int px = GameActions.dpToPx(context, 18.0f);
            // px is 18dp in pixels, so the finger starts 2*px to the right and px down, then
            // slides to its laid-out place; at a density of 2.0 that is 72 px right and 36 px
            // down.
            TranslateAnimation animation = new TranslateAnimation(px * 2, 0, px, 0);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(600);
            animation.setFillAfter(true);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setStartOffset(200);
            // REVERSE with INFINITE repeats moves the finger back and forth, 600 ms each way,
            // after a 200 ms start offset.
            animation.setRepeatMode(Animation.REVERSE);
            dialog.fingerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Clearing first drops any animation already on the finger, so only this one runs.
            dialog.fingerView.clearAnimation();
            dialog.fingerView.startAnimation(animation);
        }
        TextView titleView = dialog.guideView.findViewById(com.kwad.sdk.R.id.title);
        GameActions.setHtmlText(titleView, "欢迎来到<font color='red'>悠然小农院</font>，在这里挣到的每一笔钱都可以<font color='red'>直接提现到微信</font>。");
        dialog.guideView.setTitleView(titleView);
    }
}
