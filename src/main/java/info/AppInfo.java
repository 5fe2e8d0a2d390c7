/*
 * Caches the package and version names in static fields; init must run before getQuery or
 * AppConfig.getParams read them.
 */
package info;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {
    public static String packageName = "";
    public static String versionName = "";

    public static void init(Context context) {
        packageName = context.getPackageName();
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package is turned into an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public static String getQuery() {
        return "package=" + packageName + "&version=" + versionName;
    }
}
