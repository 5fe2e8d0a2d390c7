/*
 * Wraps the visitor popup view as a PopItem and also keeps the whole root, so a click hides both
 * the popup and its container.
 */
package app.garden.home.popup;

import android.view.View;

import net.guangying.garden.R;

public class VisitorPopup extends PopItem {

    public View rootView;

    public VisitorPopup(View v) {
        super(v.findViewById(R.id.pop_visitor));
        rootView = v;
    }

    @Override
    public void onClick(View v) {
        popView.setVisibility(View.INVISIBLE);
        rootView.setVisibility(View.INVISIBLE);
    }
}
