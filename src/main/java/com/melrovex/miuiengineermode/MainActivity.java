/*
 * Shows the launcher screen. It picks the theme from the stored dark_theme preference, inflates
 * the main layout, and wires two buttons that each start another screen with an explicit intent.
 */
package com.melrovex.miuiengineermode;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.melrovex.miuiengineermode.Activities.CheckerActivity;
import com.melrovex.miuiengineermode.Activities.SettingsActivity;

/**
 * Launcher screen with one button to the root checker and one to the settings. SettingsActivity
 * starts it again after a setting changed, so the theme is read on every create.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the views are inflated, as in SettingsActivity.
        setTheme(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false)
                ? R.style.DarkTheme : R.style.Settings);
        // Inflation uses the theme that was just set. An unset dark_theme falls back to false, so
        // a fresh install gets R.style.Settings, which MainActivityTest expects.
        setContentView(R.layout.main_layout);

        findViewById(R.id.checker_button).setOnClickListener(
                v -> startActivity(new Intent(this, CheckerActivity.class)));
        findViewById(R.id.settings_button).setOnClickListener(
                v -> startActivity(new Intent(this, SettingsActivity.class)));
    }
}
