/*
 * A FrameLayout made from XML that keeps a reference to a title view its owner sets.
 */
package net.guangying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GuideView extends FrameLayout {
    public TextView titleView;

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }
}
