/*
 * Covers the home screen. It checks the daily-results list and the ranking screen opened from it,
 * and the puzzles stored in SudokuDatabase at start that a second start does not reset. It also
 * checks the daily alarm that posts a notification, and recreation after a theme toggle. Most
 * cases begin with startHome() and then follow the screens or components it sets up.
 */
package com.app.sudokuplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.app.sudokuplay.activity.DailyRankActivity;
import com.app.sudokuplay.activity.SudokuListActivity;
import com.app.sudokuplay.db.SudokuDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void homeShowsTheDailyResultsWhoseButtonOpensTheRanking() {
        // The player id is stored before home starts, and the rank in the ranking screen's action
        // bar, 2, is checked with it in place.
        prefs().edit().putString("id", "1").commit();
        MainActivity main = startHome();
        RecyclerView results = (RecyclerView) main.findViewById(R.id.daily_result_view);
        assertEquals(3, results.getAdapter().getItemCount());
        View row = row(results, 2);
        assertEquals("15 Dec 2026", text(row, R.id.tvDailyChampionshipDate));
        assertEquals("Ben", text(row, R.id.tvName1));
        // The time reads as minutes and seconds with a " min" suffix, here four minutes 47
        // seconds.
        assertEquals("04:47 min", text(row, R.id.tvTime1));
        assertEquals("Asha", text(row, R.id.tvSecondRank));
        assertEquals("Dana", text(row, R.id.tvThirdRank));

        // The row's Today button opens DailyRankActivity for that game. Its list holds four
        // players, with badge 1 on the first.
        row.findViewById(R.id.btnToday).performClick();
        DailyRankActivity rank = next(main, DailyRankActivity.class);
        RecyclerView ranking = (RecyclerView) rank.findViewById(R.id.daily_view);
        assertEquals(4, ranking.getAdapter().getItemCount());
        View first = row(ranking, 0);
        assertEquals("1", text(first, R.id.badge));
        assertEquals("Ben", text(first, R.id.name));
        // The player's own position is read from the custom action bar view, not from the list.
        assertEquals("2", text(rank.getSupportActionBar().getCustomView(), R.id.rank_position));

        // A recycled row whose players have no picture keeps none of the last row's pictures.
        ImageView picture = (ImageView) row.findViewById(R.id.imgProfilePic1);
        picture.setImageDrawable(new ColorDrawable(Color.RED));
        ((RecyclerView.Adapter) results.getAdapter()).bindViewHolder(results.getChildViewHolder(row), 1);
        assertEquals(R.drawable.profile_pic, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aGameWithNoTimesHasNoRanking() {
        RecyclerView results = (RecyclerView) startHome().findViewById(R.id.daily_result_view);
        // Row 0's game has no recorded times, so the ranking screen shows a toast and never sets
        // an adapter.
        row(results, 0).findViewById(R.id.btnToday).performClick();
        DailyRankActivity rank = next((MainActivity) results.getContext(), DailyRankActivity.class);
        assertEquals("No One Completed this game yet", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((RecyclerView) rank.findViewById(R.id.daily_view)).getAdapter());
    }

    @Test
    public void puzzlesAreFetchedOnceAndProgressIsKept() {
        MainActivity main = startHome();
        SudokuDatabase database = new SudokuDatabase(main);
        // After the first start, folder 1 holds three puzzles, and folder 4's first puzzle is in
        // state "1".
        assertEquals(3, database.getdata(1).size());
        assertEquals("1", database.getdata(4).get(0).getState());
        // Progress is written with state 0 so that a second start shows whether it replaces stored
        // puzzles.
        database.updateSudoku(10, 0, 5000, database.getdata(4).get(0).getData());

        startHome();
        // The state is still "0" after the second start, so that start left the saved progress in
        // place.
        assertEquals("0", database.getdata(4).get(0).getState());
        main.findViewById(R.id.btnExtreme).performClick();
        // The Extreme button opens the list for folder 4. The 0 default passed here would show a
        // missing extra.
        assertEquals(4, shadowOf(main).getNextStartedActivity().getLongExtra(SudokuListActivity.EXTRA_FOLDER_ID, 0));
    }

    @Test
    public void theDailyAlarmPostsTheNotificationThatOpensHome() {
        Context app = RuntimeEnvironment.getApplication();
        startHome();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm that home schedules repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The alarm is fired by hand. After idle(), notification id 1 exists with the app's daily
        // title and text and opens MainActivity.
        alarms.fireAlarm(alarm);
        idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals(app.getString(R.string.daily_notification_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.daily_notification_subject), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aThemeChangeRecreatesHome() {
        startHome();
        // A separate controller is built so that its first instance can be compared with the one
        // after recreation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = controller.get();
        // Setting the static flag by hand imitates a theme change made in settings, as
        // SettingsTest shows.
        MainActivity.isToggle = true;
        // Resuming with the flag set clears it and recreates the activity, so the controller then
        // holds a different instance.
        controller.pause().resume();
        idle();
        assertFalse(MainActivity.isToggle);
        assertNotSame(before, controller.get());
    }
}
