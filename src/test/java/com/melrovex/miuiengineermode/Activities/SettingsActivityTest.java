/*
 * Robolectric tests for the settings screen. Before each test, the incremental build property is
 * overridden, SettingsActivity is started, and its framework preference fragment is fetched from
 * content_frame. Helpers click a preference by key or read its summary. The tests cover summaries,
 * link and share intents, the translators dialog, the back action that restarts MainActivity only
 * after a change, and the category header's styling.
 */
package com.melrovex.miuiengineermode.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrovex.miuiengineermode.MainActivity;
import com.melrovex.miuiengineermode.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The expected target of the market, rate_app and share_app actions.
     */
    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.melrovex.miuiengineermode";

    private SettingsActivity activity;
    private PreferenceFragment fragment;

    @Before
    public void start() {
        // Read by the screen as it starts, for the system summary.
        ShadowSystemProperties.override("ro.build.version.incremental", "eng.42");
        activity = Robolectric.setupActivity(SettingsActivity.class);
        // The fragment is a framework PreferenceFragment, so it is found through
        // getFragmentManager.
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void click(String key) {
        // performClick with the screen runs the same path as a tap, including the preference's
        // click listener.
        fragment.findPreference(key).performClick(fragment.getPreferenceScreen());
    }

    private String summary(String key) {
        // Throws NullPointerException if the key has no preference or the preference has no
        // summary.
        return fragment.findPreference(key).getSummary().toString();
    }

    @Test
    public void summariesShowAppAndSystemFacts() {
        assertEquals("Engineer Mode", summary("app_name"));
        assertEquals("1.0", summary("app_version"));
        // Release, manufacturer and model, then the overridden incremental value, are joined with
        // slashes. For example, release R, manufacturer M and model X give "Android R/M X/eng.42".
        assertEquals("Android " + Build.VERSION.RELEASE + "/" + Build.MANUFACTURER + " " + Build.MODEL
                + "/eng.42", summary("info_system"));
        assertEquals("©2020 Sam Example", summary("info_legal"));
    }

    @Test
    public void linksOpenInAViewerOnlyWhenOneIsInstalled() throws Exception {
        click("market");
        // With no activity able to handle an https view intent, the click starts nothing rather
        // than throwing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ViewActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // Registering a viewer with a matching filter makes view intents resolvable, so each link
        // click below starts an activity.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        String[][] links = {{"market", STORE_LINK}, {"rate_app", STORE_LINK},
                {"help_translate", "https://translate.example/collaboration/project?id=PROJECT_ID"}};
        for (String[] link : links) {
            click(link[0]);
            // Each read takes the next recorded intent, so every click is checked against its own
            // intent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(link[1], started.getDataString());
        }
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        click("share_app");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the link travels in that
        // intent's EXTRA_TEXT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE_LINK, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void translatorsDialogShowsOneLineEach() throws Exception {
        click("info_translators");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Translators", shadowOf(dialog).getTitle().toString());
        assertEquals("Continue", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getResources().openRawResource(R.raw.translators)))) {
            // The file's lines are joined without a final newline, so the message is trimmed
            // before the comparison.
            String lines = reader.lines().collect(Collectors.joining("\n"));
            assertEquals(lines, shadowOf(dialog).getMessage().toString().trim());
        }
    }

    @Test
    public void backRestartsTheLauncherOnlyAfterAChange() {
        // Tapping home with nothing changed only finishes the screen and starts nothing.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Starts a new activity and fragment so the change below is made on an untouched instance.
        start();
        click("dark_theme");
        // The click flips the stored preference from its false default to true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("dark_theme", false));
        activity.onBackPressed();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent must carry an apply extra set to true.
        assertTrue(restart.getBooleanExtra("apply", false));
        // Starting MainActivity with that intent shows the change taking effect: it now picks
        // DarkTheme.
        assertEquals(R.style.DarkTheme,
                Robolectric.buildActivity(MainActivity.class, restart).setup().get().getThemeResId());
    }

    @Test
    public void categoryHeaderTakesTheAccentColourAndHidesWithoutTitle() {
        // The first item on the screen is the Appearance category.
        PreferenceCategory category = (PreferenceCategory) fragment.getPreferenceScreen().getPreference(0);
        // getView with a null convertView inflates a new header each time, so the second call
        // below sees the cleared title.
        TextView header = category.getView(null, new FrameLayout(activity)).findViewById(R.id.title);
        assertEquals("Appearance", header.getText().toString());
        assertEquals(activity.getColor(R.color.colorPrimary), header.getCurrentTextColor());
        assertEquals(View.VISIBLE, header.getVisibility());

        // With no title, the header view must be hidden rather than left as an empty row.
        category.setTitle(null);
        header = category.getView(null, new FrameLayout(activity)).findViewById(R.id.title);
        assertEquals(View.GONE, header.getVisibility());
    }
}
