/*
 * Checks the onboarding tour with Robolectric. The first launch of MainActivity finishes it and
 * hands over to AppTourActivity. The tour's six-page ViewPager swaps the heading and sub-text on
 * each page, and its skip control or its last page leads back to MainActivity. Skipping also
 * records the tour in its own preferences file. A last case checks only that the background screen
 * shows its content.
 */
package com.app.sudokuplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.app.sudokuplay.activity.AppTourActivity;
import com.app.sudokuplay.activity.BacgroundActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppTourTest extends AppTest {

    @Test
    public void firstStartShowsTheTourWhoseSkipOpensHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On this first start, home finishes itself during setup rather than staying on screen.
        assertTrue(main.isFinishing());
        AppTourActivity tour = next(main, AppTourActivity.class);
        ViewPager pager = (ViewPager) tour.findViewById(R.id.viewPager);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("Smart Puzzling with Sudoku Master", text(tour, R.id.tvChooseGame));
        // Without smooth scrolling, the jump to index 2 (the third of the six pages) applies at
        // once, so the new texts can be read on the next line.
        pager.setCurrentItem(2, false);
        assertEquals("Compare Your Time", text(tour, R.id.tvChooseGame));
        assertEquals("Check the status of people playing the game, Compare and Upgrade", text(tour, R.id.tvGameOption));

        tour.findViewById(R.id.tvSkip).performClick();
        assertTrue(tour.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        // The default of 0 means that an absent "screen" key fails this check, just as a wrong
        // value would.
        assertEquals(1, tour.getSharedPreferences(AppTourActivity.APP_TOUR_PREF, 0).getInt("screen", 0));
    }

    @Test
    public void lastPageOpensHome() {
        AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class).setup().get();
        ((ViewPager) tour.findViewById(R.id.viewPager)).setCurrentItem(5, false);
        assertEquals("Champions Board", text(tour, R.id.tvChooseGame));
        assertTrue(tour.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backgroundScreenOpensItsLayout() {
        BacgroundActivity activity = Robolectric.buildActivity(BacgroundActivity.class).setup().get();
        assertTrue(activity.getWindow().getDecorView().findViewById(android.R.id.content).isShown());
    }

    private static String text(AppTourActivity tour, int id) {
        return text(tour.getWindow().getDecorView(), id);
    }
}
