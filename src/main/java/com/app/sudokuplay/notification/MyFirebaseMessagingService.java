package com.app.sudokuplay.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;

import com.app.sudokuplay.R;
import com.app.sudokuplay.factory.NotificationFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a notification payload.
        RemoteMessage.Notification notification =remoteMessage.getNotification();
        // Data-only messages carry no notification payload and are not shown.
        if (notification != null) {

            sendNotification(remoteMessage.getNotification());
        }


    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param notification FCM message body received.
     */
    private void sendNotification(RemoteMessage.Notification notification) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_icon);

        // Both branches decode the same icon, so the title check does not change the bitmap.
        if (notification.getTitle() != null && notification.getTitle().equalsIgnoreCase("Announcement")) {

            bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_icon);

        }

        Notification building = NotificationFactory.create(this, bitmap, sound, notification);
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (nm != null) {
            // Uses thread CPU time as the id, so notifications usually get distinct ids, but a
            // repeated value replaces an earlier one.
            nm.notify((int) SystemClock.currentThreadTimeMillis(), building);
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);


    }
}
