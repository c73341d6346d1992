/*
 * Checks that the Firebase messaging service posts a notification only for a message with a
 * notification part. A data-only message adds none. One with a title and body adds a notification
 * that shows them and opens MainActivity.
 */
package com.app.sudokuplay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.app.sudokuplay.notification.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends AppTest {

    @Test
    public void aMessageWithANotificationIsShownADataOnlyOneIsNot() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        Bundle data = new Bundle();
        data.putString("puzzle", "new");
        // A bundle with only custom keys gives a data-only RemoteMessage, whose notification part
        // is null, so nothing may be posted.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, notifications.size());

        Bundle message = new Bundle();
        // RemoteMessage builds its notification part from the gcm.n keys of the bundle, and this
        // flag marks that such a part is present.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Announcement");
        message.putString("gcm.n.body", "New puzzles are in");
        service.onMessageReceived(new RemoteMessage(message));
        // Index 0 is this message's notification, since the data-only message before it added
        // none.
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Announcement", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New puzzles are in", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
