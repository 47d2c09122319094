/*
 * Creates ZpFirebaseMessagingService through Robolectric and calls its push callbacks directly,
 * with a local server started before and stopped after each test. One test checks that a new token
 * is posted with the user id and earlier token read from encrypted preferences, and is then
 * stored. The other checks which incoming data maps raise a notification.
 */
package com.ixrator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.ixrator.server.IxratorServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

/** The push service, created by the host as the push service would, with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZpFirebaseMessagingServiceTest {
    private IxratorServer server;
    private ZpFirebaseMessagingService service;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        service = Robolectric.setupService(ZpFirebaseMessagingService.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newTokenIsSentForTheKeptUserAndKept() throws Exception {
        IxratorHelper helper = new IxratorHelper(service);
        // Preferences are set before the callback, because the service reads the user id and the
        // old token from them.
        helper.savePref("IxratorU", "user-7");
        helper.savePref("IxratorFcmToken", "token-old");

        service.onNewToken("token-new");
        // The post is asynchronous, so the test runs the main looper until the server holds an
        // entry for the user.
        TestServer.await(() -> server.token("user-7") != null);
        JSONObject kept = server.token("user-7");
        assertEquals("token-new", kept.getString("fcm_token"));
        assertEquals("token-old", kept.getString("fcm_old_token"));
        assertEquals("token-new", helper.getPref("IxratorFcmToken"));
        assertEquals("user-7", helper.getPref("IxratorU"));
    }

    @Test
    public void onlyIxratorPushesShowANotification() {
        ShadowNotificationManager notifications = shadowOf(service.getSystemService(NotificationManager.class));

        // A message with a metrix_campaign key shows nothing even from ixrator_backend, and a
        // message from another source shows nothing either; only after both calls is the list
        // checked to be empty.
        service.onMessageReceived(new RemoteMessage(Map.of("metrix_campaign", "c-1",
                "source", "ixrator_backend", "title", "metrix", "body", "metrix")));
        service.onMessageReceived(new RemoteMessage(Map.of("source", "other", "title", "other", "body", "other")));
        assertTrue(notifications.getAllNotifications().isEmpty());

        // An ixrator_backend message without a campaign key is shown under id 1, with its title
        // and body taken from the data map.
        service.onMessageReceived(new RemoteMessage(Map.of("source", "ixrator_backend", "title", "تخفیف", "body", "امروز")));
        Notification notification = notifications.getNotification(1);
        assertEquals("تخفیف", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("امروز", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
