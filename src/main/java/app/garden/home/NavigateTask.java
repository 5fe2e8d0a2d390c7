/*
 * Wraps Navigator.navigate(context, path) as a Runnable so an action path can be opened later by
 * whatever runs it.
 */
package app.garden.home;

import android.content.Context;

import app.navigation.Navigator;

public class NavigateTask implements Runnable {
    public Context context;
    public String path;

    public NavigateTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void run() {
        Navigator.navigate(context, path);
    }
}
