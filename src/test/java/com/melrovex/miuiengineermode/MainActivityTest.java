/*
 * Robolectric test that starts MainActivity with no stored preferences and checks that it takes
 * the light Settings theme. It then clicks each button and reads the recorded intent to confirm
 * which screen that button starts.
 */
package com.melrovex.miuiengineermode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.melrovex.miuiengineermode.Activities.CheckerActivity;
import com.melrovex.miuiengineermode.Activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsStartTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(R.style.Settings, activity.getThemeResId());

        activity.findViewById(R.id.checker_button).performClick();
        assertEquals(CheckerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each getNextStartedActivity call takes one recorded intent, so this read sees only the
        // settings click.
        activity.findViewById(R.id.settings_button).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
