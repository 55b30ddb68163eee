/*
 * Checks that PAFirebaseMessagingService posts a notification only for messages that carry
 * notification keys. A data-only message posts nothing. Once the two gcm.n keys are added, the
 * notification takes its title from the body text, uses the game's small icon and a large icon,
 * clears itself when tapped, and opens ArbowActivity.
 */
package com.pelvadex.arrow.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void notificationMessageIsShownAndOthersIgnored() {
        PAFirebaseMessagingService service = Robolectric.setupService(PAFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle data = new Bundle();
        data.putString("score", "10");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(manager).size());

        // The same bundle is reused, so the second message still carries the score key; only the
        // added keys change the outcome.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "New targets to hit");
        service.onMessageReceived(new RemoteMessage(data));
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("New targets to hit", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_pa_notification, shown.getSmallIcon().getResId());
        assertNotNull(shown.getLargeIcon());
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The content intent's saved intent shows which activity a tap on the notification opens.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ArbowActivity.class.getName(), opens.getComponent().getClassName());
    }
}
