/*
 * Shows the app's daily notification when an alarm broadcast arrives. On each broadcast it builds
 * a notification from string and icon resources and posts it through the system
 * NotificationManager. Tapping the notification opens MainActivity with a small extra attached.
 * The receiver keeps no state between broadcasts; its fields are simply overwritten on every call.
 */
package com.app.sudokuplay.activity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.app.sudokuplay.MainActivity;
import com.app.sudokuplay.R;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * A fixed id means each new alarm replaces the notification still showing instead of adding a
     * second one.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String TAG = "SudokuPlay";
    Intent  intent;
    PendingIntent pendingIntent;
    NotificationManager notificationManager;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "BroadcastReceiver has received alarm intent.");
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The extra "test" travels with the intent into MainActivity.
        Intent notificationIntent=new Intent(context, MainActivity.class);
        Bundle b = new Bundle();
        b.putString("test","test");
        notificationIntent.putExtras(b);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms and only
        // refreshes its extras.
        pendingIntent =
                PendingIntent.getActivity(context, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        Resources r = context.getResources();

        NotificationCompat.Builder  notification =
                new NotificationCompat.Builder(context);
        // Auto-cancel removes the notification once it is tapped. DEFAULT_SOUND turns on only the
        // default sound, with no vibration or lights.
        notification.setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(r, R.mipmap.app_icon))
                .setTicker(r.getString(R.string.daily_notification_title))
                .setAutoCancel(true)
                .setContentTitle(r.getString(R.string.daily_notification_title))
                .setContentText(r.getString(R.string.daily_notification_subject))
                .setDefaults(NotificationCompat.DEFAULT_SOUND);

        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification.build());
        Log.i(TAG, "Notifications sent.");
    }


}
