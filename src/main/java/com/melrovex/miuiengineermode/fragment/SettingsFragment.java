/*
 * Builds the settings and about screen from the settings XML, fills summaries with the app name,
 * version and device build details, and sends taps on link and info entries to one click handler.
 * onCreate stores the host activity in a static field that the click handler later uses to start
 * intents and build dialogs, so clicks rely on onCreate having run. A preference change listener
 * is created in onCreate but attached only between onResume and onPause. While attached, it
 * records any change by writing a "changed" flag into the same default preferences.
 */
package com.melrovex.miuiengineermode.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.melrovex.miuiengineermode.R;
import com.melrovex.miuiengineermode.util.AppInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    /**
     * Set in onCreate and read by the click handler; because it is static, it holds the activity
     * of whichever instance was created last.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context activity;
    private SharedPreferences preferences;
    private SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // The static activity is assigned inside this expression, so every later use of activity
        // depends on this line running first.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity = this.getActivity());
        findPreference("app_name").setSummary(AppInfo.getAppName(activity));
        String release = Build.VERSION.RELEASE;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The summary below joins release, maker, model and this incremental id: release 10, maker
        // X, model Y and build 123 give "Android 10/X Y/123".
        String build = AppInfo.getSystemProperty("ro.build.version.incremental");

        findPreference("info_system").setSummary("Android " + release + "/" + manufacturer + " " + model + "/" + build);
        // Only market, help_translate, rate_app, share_app and info_translators get this fragment
        // as click listener; app_name, app_version and info_system are handled in the switch but
        // get no listener here.
        findPreference("market").setOnPreferenceClickListener(this);
        findPreference("help_translate").setOnPreferenceClickListener(this);
        findPreference("rate_app").setOnPreferenceClickListener(this);
        findPreference("share_app").setOnPreferenceClickListener(this);
        findPreference("info_legal").setSummary("©2020 Sam Example");
        findPreference("info_translators").setOnPreferenceClickListener(this);
        findPreference("app_version").setSummary(AppInfo.getAppVersion(activity));

        // Registered in onResume and removed in onPause, so it reacts only while the fragment is
        // resumed.
        changeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

                // Any key change sets "changed" to "true"; commit writes it synchronously on the
                // calling thread.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("changed", "true");
                editor.commit();

                if ("dark_theme".contentEquals(key)) {
                }

                Log.v("SharedPreferenceChange", key + " changed in SettingsFragment");
            }
        };

    }

    @Override
    public void onPause() {
        super.onPause();
        preferences.unregisterOnSharedPreferenceChangeListener(changeListener);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        Log.v("OnPreferenceClick", key + " clicked in SettingsFragment");
        // Returning true marks the click as handled; keys not listed reach default and return
        // false, and cases that break fall through to the final return true.
        switch (key) {
            case "app_name":
            case "app_version":
                return true;
            case "market":
            {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.melrovex.miuiengineermode");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity is null when no installed app can open the link, so the tap is
                // consumed without starting anything instead of throwing.
                if(intent.resolveActivity(activity.getPackageManager()) != null)
                    activity.startActivity(intent);
                return true;
            }
            case "help_translate":
            {
                Uri uri = Uri.parse("https://translate.example/collaboration/project?id=PROJECT_ID");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if(intent.resolveActivity(activity.getPackageManager()) != null)
                    activity.startActivity(intent);
                return true;
            }
            case "rate_app":
            {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.melrovex.miuiengineermode");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if(intent.resolveActivity(activity.getPackageManager()) != null)
                    activity.startActivity(intent);
                return true;
            }
            case "share_app":
            {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.melrovex.miuiengineermode");
                // The chooser wraps the send intent so the user picks a target app on each share.
                activity.startActivity(Intent.createChooser(intent, getString(R.string.share)));
                break;
            }
            case "info_system":
                break;
            case "info_translators": {
                // Raw resource lines are joined as HTML for the dialog message
                StringBuilder text = new StringBuilder();

                try {
                    // Each line gets a trailing <br/>, so lines A and B become "A<br/>B<br/>"; if
                    // reading fails, the stack trace is printed and the dialog shows whatever was
                    // read, possibly nothing.
                    InputStream is = getResources().openRawResource(R.raw.translators);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        text.append(line);
                        text.append("<br/>");
                    }
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.translators));
                // fromHtml turns the <br/> tags into line breaks, listing one resource line per
                // row.
                builder.setMessage(Html.fromHtml(text.toString()));

                // A null listener means the button only dismisses the dialog.
                builder.setPositiveButton(getResources().getString(R.string.continue_dialog), null);
                builder.setNegativeButton(null, null);
                builder.show();
                break;
            }
            default:
                return false;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        preferences.registerOnSharedPreferenceChangeListener(changeListener);
    }
}
