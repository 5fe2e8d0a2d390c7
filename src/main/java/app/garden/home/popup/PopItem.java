/*
 * Makes a view hide itself when tapped; INVISIBLE keeps its space in the layout, unlike GONE.
 */
package app.garden.home.popup;

import android.view.View;

public class PopItem implements View.OnClickListener {
    public View popView;

    public PopItem(View v) {
        popView = v;
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        popView.setVisibility(View.INVISIBLE);
    }
}
