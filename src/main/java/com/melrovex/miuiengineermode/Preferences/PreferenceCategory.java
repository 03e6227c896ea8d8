/*
 * A category header that uses its own layout and colours its title with the theme accent. Each
 * constructor reads the accent colour once from the context's theme through ThemeUtils.
 * onCreateView inflates preference_category instead of the framework view, and onBindView fills
 * its title TextView on every bind.
 */
package com.melrovex.miuiengineermode.Preferences;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrovex.miuiengineermode.R;

public class PreferenceCategory extends android.preference.PreferenceCategory {

    /**
     * The colour is captured at construction, so a theme change shows only after the preference is
     * recreated.
     */
    private int accentColor;

    public PreferenceCategory(Context context) {
        super(context);
        initAccentColor();
    }

    public PreferenceCategory(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAccentColor();
    }

    public PreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAccentColor();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAccentColor();
    }

    private void initAccentColor() {
        accentColor = ThemeUtils.getAccentColor(getContext());
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        final CharSequence title = getTitle();
        final TextView textView = view.findViewById(R.id.title);
        textView.setText(title);
        textView.setTextColor(accentColor);
        // An empty or null title hides the header row instead of leaving a blank line.
        textView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The base view is created and discarded, and the returned layout must contain R.id.title
        // for onBindView.
        super.onCreateView(parent);
        final LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the preference list adds the view to parent itself.
        return layoutInflater.inflate(R.layout.preference_category, parent, false);
    }
}
