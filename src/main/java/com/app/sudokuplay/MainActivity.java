/*
 * Sends a first launch to the tour and otherwise builds the home screen. The four level buttons
 * open the puzzle list with folder ids 1 to 4, and another button opens settings. Two server
 * requests start here: one fills the sudoku table, but only while it has no rows, and the other
 * fills the daily results list when its answer arrives. The static isToggle flag carries a theme
 * change made on another screen to this one, where onResume reads and clears it. Each creation
 * also sets the repeating morning alarm.
 */
package com.app.sudokuplay;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.sudokuplay.activity.AlarmReceiver;
import com.app.sudokuplay.activity.AppTourActivity;
import com.app.sudokuplay.activity.SettingsActivity;
import com.app.sudokuplay.activity.SudokuListActivity;
import com.app.sudokuplay.adapter.DailyResultAdapter;
import com.app.sudokuplay.db.DatabaseManager;
import com.app.sudokuplay.network.AsyncTaskCompleteListener;
import com.app.sudokuplay.network.RequestHandler;
import com.app.sudokuplay.parsers.DailyResultParser;
import com.app.sudokuplay.parsers.SudokuParser;
import com.app.sudokuplay.utils.AndroidUtils;

import java.util.Calendar;

/**
 * The home screen and the launcher. The first start shows the tour instead. It opens the puzzle
 * lists and the settings, fetches the puzzles once into the local database, lists the daily
 * championship results and schedules the daily notification.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set when the theme changes; onResume then recreates this screen in the new theme.
     */
    public static boolean isToggle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before any view is inflated, so the layout picks up the chosen
        // colours.
        AndroidUtils.setThemeFromPreferences(this);
        // A stored screen value of 0 is also the default when the tour preference was never
        // written. In that case the tour starts and this screen closes without inflating its
        // layout or making any request.
        if (getSharedPreferences(AppTourActivity.APP_TOUR_PREF, MODE_PRIVATE).getInt("screen", 0) == 0) {
            startActivity(new Intent(this, AppTourActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        open(R.id.btnEasy, new Intent(this, SudokuListActivity.class).putExtra(SudokuListActivity.EXTRA_FOLDER_ID, 1L));
        open(R.id.btnMedium, new Intent(this, SudokuListActivity.class).putExtra(SudokuListActivity.EXTRA_FOLDER_ID, 2L));
        open(R.id.btnHard, new Intent(this, SudokuListActivity.class).putExtra(SudokuListActivity.EXTRA_FOLDER_ID, 3L));
        open(R.id.btnExtreme, new Intent(this, SudokuListActivity.class).putExtra(SudokuListActivity.EXTRA_FOLDER_ID, 4L));
        open(R.id.btnSettings, new Intent(this, SettingsActivity.class));

        // Puzzles are fetched only into an empty database, so saved progress is never replaced.
        final DatabaseManager databaseManager = DatabaseManager.getInstance(getApplicationContext());
        if (DatabaseUtils.queryNumEntries(databaseManager.open(), "sudoku") == 0) {
            request("getSudoku", new AsyncTaskCompleteListener<String>() {
                @Override
                public void onTaskComplete(String result) {
                    // Runs when the getSudoku answer arrives; the parsed puzzles are written
                    // through the shared DatabaseManager.
                    databaseManager.insertCategory(new SudokuParser(result).parse());
                }
            });
        }
        request("getDailyResult", new AsyncTaskCompleteListener<String>() {
            @Override
            public void onTaskComplete(String result) {
                // The list is set up only once the answer arrives, so it stays empty until then.
                RecyclerView dailyResults = (RecyclerView) findViewById(R.id.daily_result_view);
                dailyResults.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                dailyResults.setAdapter(new DailyResultAdapter(MainActivity.this, new DailyResultParser(result).parse()));
            }
        });
        scheduleDailyNotification();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isToggle) {
            // The flag is cleared before recreate() because the new instance runs onResume too and
            // would otherwise recreate itself again and again.
            isToggle = false;
            recreate();
        }
    }

    /**
     * Each button keeps its own Intent, built once in onCreate and started again on every click.
     */
    private void open(int buttonId, final Intent intent) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(intent);
            }
        });
    }

    private void request(String request, AsyncTaskCompleteListener<String> listener) {
        // The request name is wrapped in a JSON body, so "getDailyResult" is sent as
        // {"request":"getDailyResult"}.
        new RequestHandler(this, listener, false).execute("", "{\"request\":\"" + request + "\"}", true);
    }

    /**
     * AlarmReceiver shows the daily notification at nine every morning.
     */
    private void scheduleDailyNotification() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // If nine o'clock today has already passed, the first alarm moves to tomorrow. At 10:30 it
        // is set for nine tomorrow; at 8:00 it is set for nine today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The same request code 0 and the same target on every call yield the same PendingIntent,
        // so the alarm set on each start replaces the earlier one instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at that wall-clock time, and INTERVAL_DAY repeats the alarm
        // each day from then on.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
