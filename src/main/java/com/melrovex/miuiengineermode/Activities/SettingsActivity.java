/*
 * Hosts the settings fragment under a toolbar and uses the "changed" string preference to decide
 * what back does. onCreate applies the light or dark theme from the "dark_theme" preference, adds
 * the toolbar layout to the content view and places SettingsFragment in its frame. onStart resets
 * "changed" to "false". On back, with an empty fragment back stack, a value of "false" just
 * finishes, while any other value opens MainActivity with the "apply" extra.
 */
package com.melrovex.miuiengineermode.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.fix;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melrovex.miuiengineermode.MainActivity;
import com.melrovex.miuiengineermode.R;
import com.melrovex.miuiengineermode.fragment.SettingsFragment;

public class SettingsActivity extends AppCompatActivity {

    private SharedPreferences preferences;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme has to be set before setupToolbar inflates any view, or those views would not
        // pick it up.
        setTheme(preferences.getBoolean("dark_theme", false) ? R.style.DarkTheme : R.style.Settings);

        setupToolbar();

        // The only layout this activity inflates is toolbar_layout, so content_frame is expected
        // there, and this must run after setupToolbar.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new SettingsFragment()).commit();
    }

    private void setupToolbar() {
        // There is no setContentView call: the toolbar layout is inflated straight into the
        // window's content view and attached to it.
        getLayoutInflater().inflate(R.layout.toolbar_layout, findViewById(android.R.id.content));
        toolbar = findViewById(R.id.toolbar_settings);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow behaves like the back button, including the "changed" check.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        fix.a(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (preferences.getString("changed", "").equals("true")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("changed", "true");
            editor.commit();
        }

        // Whichever branch ran above, "changed" reads "false" after onStart, so back reopens
        // MainActivity only if the value changes while this screen is visible.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("changed", "false");
        editor.commit();
    }

    @Override
    public void onBackPressed() {

        // Settings back pressed
        if ((getFragmentManager().getBackStackEntryCount() != 0)) {
            getFragmentManager().popBackStack();

            // Settings Activity back pressed
        } else {
            if (preferences.getString("changed", "").equals("false")) {
                finish();
                // Zero animations make the close instant.
                overridePendingTransition(0, 0);

            } else {

                // Any value other than "false", including a missing key read as "", reopens
                // MainActivity with apply=true. This activity is not finished here.
                startActivity(new Intent(this, MainActivity.class).putExtra("apply", true));
            }
        }
    }
}
