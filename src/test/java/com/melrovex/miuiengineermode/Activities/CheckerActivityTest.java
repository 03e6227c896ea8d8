/*
 * Robolectric tests for the root checker screen. Each test registers packages with the shadow
 * package manager and starts CheckerActivity. It then polls the main looper until the background
 * check closes its blocking progress dialog, and compares the shown texts, colour and icon with
 * Build values and with RootChecker's own verdict. The verdict depends on the host, so each
 * expectation branches on RootChecker.isRooted instead of forcing one outcome.
 */
package com.melrovex.miuiengineermode.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrovex.miuiengineermode.R;
import com.melrovex.miuiengineermode.util.RootChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckerActivityTest {

    /** Starts the screen and waits until RootCheckTask has closed the analyzing dialog. */
    private CheckerActivity checkAfterInstalling(String... packages) throws InterruptedException {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // Only the package name is set, which is enough for the shadow manager to report the
            // package as installed.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // Packages must be registered before this call, because the dialog is already showing
        // right after setup, so the check has started by then.
        CheckerActivity activity = Robolectric.setupActivity(CheckerActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog must not be cancelable, so it cannot be dismissed before the result arrives.
        assertFalse(shadowOf(dialog).isCancelable());
        // Polls up to 100 times at 100 ms, about ten seconds in all. The sleep lets the background
        // work finish, and idle() runs the callbacks it posted to the main thread, such as the one
        // that dismisses the dialog.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the dialog is still showing after the loop, the check timed out and the test fails
        // here.
        assertFalse(dialog.isShowing());
        return activity;
    }

    private static String text(CheckerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDeviceFactsAndRootStatus() throws InterruptedException {
        CheckerActivity activity = checkAfterInstalling();
        assertEquals("Root checker", text(activity, R.id.toolbar_title));
        assertEquals(Build.MODEL, text(activity, R.id.device_name_txt));
        assertEquals(Build.MANUFACTURER, text(activity, R.id.device_manufacturer_txt));
        assertEquals(Build.VERSION.RELEASE, text(activity, R.id.device_android_version_txt));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(activity, R.id.device_sdk_release_txt));
        assertEquals(Build.PRODUCT, text(activity, R.id.device_product_txt));
        assertEquals(Build.BOARD, text(activity, R.id.device_platform_txt));
        assertEquals(Build.HARDWARE, text(activity, R.id.device_hardware_txt));
        // Only the first supported ABI is expected on screen.
        assertEquals(Build.SUPPORTED_ABIS[0], text(activity, R.id.device_abi_txt));
        assertEquals(Build.FINGERPRINT, text(activity, R.id.device_fingerprint_txt));
        assertEquals(Build.DISPLAY, text(activity, R.id.device_id_txt));

        // The verdict is computed again here by calling RootChecker directly. The test passes on
        // rooted and unrooted hosts alike, but only if the screen agrees with this result.
        boolean rooted = RootChecker.isRooted(activity);
        TextView rootInfo = activity.findViewById(R.id.rootInfo);
        ImageView image = activity.findViewById(R.id.rootStatusImage);
        if (rooted) {
            assertEquals("This device is rooted", rootInfo.getText().toString());
            assertEquals("Congratulations, your " + Build.MODEL + " is rooted", text(activity, R.id.rootInfoContent));
            assertEquals(activity.getColor(R.color.colorPrimary), rootInfo.getCurrentTextColor());
            // getCreatedFromResId tells which drawable resource the image was loaded from:
            // ic_check when rooted, ic_error when not.
            assertEquals(R.drawable.ic_check, shadowOf(image.getDrawable()).getCreatedFromResId());
        } else {
            assertEquals("This device is not rooted", rootInfo.getText().toString());
            assertEquals("Sorry, your " + Build.MODEL + " is not rooted", text(activity, R.id.rootInfoContent));
            assertEquals(activity.getColor(R.color.colorRed), rootInfo.getCurrentTextColor());
            assertEquals(R.drawable.ic_error, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // No manager installed: the section is hidden either way.
        assertEquals(View.GONE, activity.findViewById(R.id.superuserLayout).getVisibility());
    }

    @Test
    public void namesTheFirstInstalledManagerOnlyWhenRooted() throws InterruptedException {
        // SuperSU Pro is listed before Magisk here, yet Magisk is the expected name, so the
        // screen's choice does not follow the order in which packages are registered.
        CheckerActivity activity = checkAfterInstalling("eu.chainfire.supersu.pro", "com.topjohnwu.magisk");
        View section = activity.findViewById(R.id.superuserLayout);
        if (RootChecker.isRooted(activity)) {
            assertEquals(View.VISIBLE, section.getVisibility());
            assertEquals("Magisk", text(activity, R.id.superuserInfo));
            // The content line is "About: " followed by the magisk_app_desc string resource.
            assertEquals("About: " + activity.getString(R.string.magisk_app_desc),
                    text(activity, R.id.superuserInfoContent));
        } else {
            assertEquals(View.GONE, section.getVisibility());
        }
    }
}
