/*
 * Static helpers that read the app's label and version, a system property, and whether a package
 * is installed. Each helper turns a lookup failure into an empty string or false rather than
 * throwing.
 */
package com.melrovex.miuiengineermode.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this app, the system and the installed packages.
 */
public class AppInfo {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives an empty string, not null. A null versionName from a found
            // package is still passed through as it is.
            return "";
        }
    }

    // android.os.SystemProperties is hidden from apps, so it is reached through reflection.
    public static String getSystemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            // Any reflection or invocation failure, including a missing class, gives an empty
            // string, so callers cannot tell a failure from a property that is simply empty.
            return "";
        }
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
