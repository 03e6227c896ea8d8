/*
 * Package-private helpers for theme-dependent values used by the custom preferences: an API level
 * check, and an accent colour lookup that falls back to DEFAULT_ACCENT_COLOR.
 */
package com.melrovex.miuiengineermode.Preferences;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;

import com.melrovex.miuiengineermode.R;

final class ThemeUtils {

    final static int DEFAULT_ACCENT_COLOR = Color.parseColor("#2162f3");

    static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static int getAccentColor(final Context context) {

        final Resources.Theme theme = context.getTheme();
        isLollipopOrLater();

        // This resolves mp_colorAccent against the context's current theme, and index 0 below
        // refers to this single attribute.
        final TypedArray ta = theme.obtainStyledAttributes(new int[]{R.attr.mp_colorAccent});

        // If the theme does not define the attribute, the default colour is returned.
        int accentColor = ta.getColor(0, ThemeUtils.DEFAULT_ACCENT_COLOR);
        // The array is recycled only after the colour is read, since it cannot be used afterwards.
        ta.recycle();

        return accentColor;
    }
}
