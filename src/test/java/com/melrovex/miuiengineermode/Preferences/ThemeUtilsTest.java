/*
 * Robolectric test that ThemeUtils.getAccentColor reads the accent from the context's current
 * theme. It uses a new configuration context set to DarkTheme, whose expected accent is
 * colorAccentDark.
 */
package com.melrovex.miuiengineermode.Preferences;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Configuration;

import com.melrovex.miuiengineermode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {

    @Test
    public void accentColourComesFromTheThemeEvenInANewTypedArray() {
        // A new Resources has no pooled TypedArray, so the array read here is sized to one attribute.
        Context context = RuntimeEnvironment.getApplication().createConfigurationContext(new Configuration());
        // The theme is set on the new context only, so the application context keeps its own
        // theme.
        context.setTheme(R.style.DarkTheme);
        assertEquals(context.getColor(R.color.colorAccentDark), ThemeUtils.getAccentColor(context));
    }
}
