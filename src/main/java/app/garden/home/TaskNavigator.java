/*
 * Wires the task, land, harvest and order buttons under the given view to one listener, which maps
 * each button id to a navigation path for Navigator.
 */
package app.garden.home;

import android.content.Context;
import android.view.View;

import app.ui.GameActions;
import app.navigation.Navigator;

import net.guangying.garden.R;

public class TaskNavigator implements View.OnClickListener {
    public View landView;
    public boolean collapsed = false;

    public TaskNavigator(View v) {
        landView = v.findViewById(R.id.land);
        v.findViewById(R.id.task).setOnClickListener(this);
        landView.setOnClickListener(this);
        v.findViewById(R.id.harvest).setOnClickListener(this);
        v.findViewById(R.id.order).setOnClickListener(this);

        if (collapsed) {
            if (landView != null)
                ((View)landView.getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Feedback runs for every tap before the id check, and ids with no case then return
        // without navigating.
        GameActions.clickFeedback(v);
        final Context c = v.getContext();
        String path;
        switch (v.getId()) {
            default:
                return;
            case R.id.task:
                path = "task";
                break;
            case R.id.harvest:
                path = "task_harvest";
                break;
            case R.id.order:
                path = "order";
                break;
            case R.id.land:
                path = "task_land";
                break;
        }
        Navigator.navigate(c, path);
    }
}
