/*
 * Turns the title and body of a received Firebase message into a notification that uses the given
 * large icon and sound. Tapping the notification starts MainActivity and removes the notification.
 */
package com.app.sudokuplay.factory;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.app.sudokuplay.MainActivity;
import com.app.sudokuplay.R;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Builds the notification for a pushed message: its title and body, opening MainActivity when
 * tapped.
 */
public class NotificationFactory {

    /**
     * The Builder constructor that takes only a Context is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public static Notification create(Context context, Bitmap largeIcon, Uri sound,
                                      RemoteMessage.Notification notification) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, updated in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.app_icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setSound(sound)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
    }
}
