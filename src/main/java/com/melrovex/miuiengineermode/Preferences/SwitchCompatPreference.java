/*
 * A checkbox preference whose toggle widget comes from pref_widget_switch. Every constructor sets
 * that layout, while value storage and click handling stay those of CheckBoxPreference.
 */
package com.melrovex.miuiengineermode.Preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.melrovex.miuiengineermode.R;

public class SwitchCompatPreference extends CheckBoxPreference {

    public SwitchCompatPreference(Context context) {
        super(context);
        initWidgetLayout();
    }

    public SwitchCompatPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgetLayout();
    }

    public SwitchCompatPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidgetLayout();
    }

    private void initWidgetLayout() {
        // CheckBoxPreference binds its checked state to the view with id android.R.id.checkbox, so
        // the switch in this layout needs that id to show the value.
        setWidgetLayoutResource(R.layout.pref_widget_switch);
    }
}
