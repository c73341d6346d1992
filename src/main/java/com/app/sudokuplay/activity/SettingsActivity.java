/*
 * Hosts a framework PreferenceFragment that inflates the settings from res/xml/settings.xml
 * straight into the window's content area, with no layout of its own.
 */
package com.app.sudokuplay.activity;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.app.sudokuplay.R;
import com.app.sudokuplay.utils.AndroidUtils;

/**
 * Settings screen: the preferences of res/xml/settings.xml, among them the theme colours.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the fragment is added, so the screen is drawn in the chosen theme.
        AndroidUtils.setThemeFromPreferences(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After a configuration change the fragment manager restores the fragment itself, so
        // adding one again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("deprecation")
    public static class SettingsFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);
        }
    }
}
