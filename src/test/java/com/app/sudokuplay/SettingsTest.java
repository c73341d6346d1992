/*
 * Checks the theme colour picker. It lists eight colours and ticks the saved one. A tap saves the
 * colour's index under Theme_index, moves the tick, recolours the action bar at once and sets
 * MainActivity.isToggle. A SudokuListActivity started afterwards resolves colorPrimary to the same
 * teal.
 */
package com.app.sudokuplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.app.sudokuplay.activity.SettingsActivity;
import com.app.sudokuplay.activity.SudokuListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class SettingsTest extends AppTest {

    /**
     * This is the primary colour of theme index 3, expected both on the settings action bar and in
     * a later screen's theme.
     */
    private static final int TEAL = 0xFF00897B;

    @Test
    public void aTappedColourIsSavedTickedAndUsedByTheScreens() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        RecyclerView colours = (RecyclerView) settings.findViewById(R.id.recyclerview1);
        assertEquals(8, colours.getAdapter().getItemCount());
        // With nothing saved yet, index 0 is the ticked colour.
        assertEquals(View.VISIBLE, row(colours, 0).findViewById(R.id.theme_tick).getVisibility());

        row(colours, 3).performClick();
        idle();
        // The default of 0 would hide a failed save for index 0, which is why index 3 is the
        // colour tapped.
        assertEquals(3, prefs().getInt("Theme_index", 0));
        assertEquals(View.VISIBLE, row(colours, 3).findViewById(R.id.theme_tick).getVisibility());
        assertEquals(View.INVISIBLE, row(colours, 0).findViewById(R.id.theme_tick).getVisibility());
        View actionBar = settings.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
        // The container's private mBackground field holds the ColorDrawable set on it, so its
        // colour can be read back.
        assertEquals(TEAL, ((ColorDrawable) ReflectionHelpers.getField(actionBar, "mBackground")).getColor());
        assertTrue(MainActivity.isToggle);

        SudokuListActivity list = Robolectric.buildActivity(SudokuListActivity.class).setup().get();
        TypedValue colorPrimary = new TypedValue();
        // With resolveRefs true, the attribute is followed to the colour value itself, which ends
        // up in data.
        list.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, colorPrimary, true);
        assertEquals(TEAL, colorPrimary.data);
    }
}
