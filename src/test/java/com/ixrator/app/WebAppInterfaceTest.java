/*
 * Calls the WebAppInterface that MainActivity registers under "Android" from Java, as page script
 * would call it. Results are read from Robolectric's records of toasts, started intents, logs,
 * notifications and evaluated JavaScript, and from the tokens the local server kept.
 */
package com.ixrator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import com.ixrator.server.IxratorServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The page's bridge, as MainActivity registers it. */
@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {
    private IxratorServer server;
    private MainActivity activity;
    private WebView webView;
    private WebAppInterface bridge;

    @Before
    public void start() throws Exception {
        // "1.0.0" matches the installed version, so the update check opens no dialog alongside the
        // bridge calls.
        server = TestServer.start("version", "1.0.0");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.activity_main_webview);
        // The bridge is taken from the WebView rather than constructed, so it holds the very
        // activity and WebView that MainActivity passed in.
        bridge = (WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void toastShareVersionAndLog() throws Exception {
        bridge.showToast("سلام");
        assertEquals("سلام", ShadowToast.getTextOfLatestToast());

        // shareIt wraps an ACTION_SEND in a chooser, with the link in EXTRA_TEXT and the title in
        // EXTRA_SUBJECT.
        bridge.shareIt("عنوان", "https://example.com/page");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://example.com/page", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("عنوان", send.getStringExtra(Intent.EXTRA_SUBJECT));

        String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        // GetVersionCode is expected to return the installed versionName, not a numeric code.
        assertEquals(installed, bridge.GetVersionCode());
        assertEquals(activity.getString(R.string.version_txt), bridge.GetVersionText());

        // Level "e" logs as an error and any other level as debug, both under the IxratorLog tag
        // with "JavascriptInterface " in front of the message.
        bridge.addLog("e", "failed");
        bridge.addLog("other", "note");
        assertTrue(ShadowLog.getLogsForTag("IxratorLog").stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.equals("JavascriptInterface failed")));
        assertTrue(ShadowLog.getLogsForTag("IxratorLog").stream()
                .anyMatch(log -> log.type == Log.DEBUG && log.msg.equals("JavascriptInterface note")));
    }

    @Test
    public void notificationOpensMainActivity() throws Exception {
        bridge.sendNotification("پیام", "متن پیام");

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The notification is posted under id 1 on the ixrator_channel channel.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("ixrator_channel", notification.getChannelId());
        assertEquals("پیام", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("متن پیام", notification.extras.getString(Notification.EXTRA_TEXT));

        // Sending the content intent starts MainActivity with from_notification set to true; the
        // start is recorded on the application, not on the activity.
        notification.contentIntent.send();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("from_notification", false));
    }

    @Test
    public void pushTokenIsKeptSentAndHandedToThePage() throws Exception {
        bridge.getFcmToken("user-1");
        // The token is posted off the main thread, so the test waits until the server has stored
        // an entry for the user.
        TestServer.await(() -> server.token("user-1") != null);
        JSONObject kept = server.token("user-1");
        String token = kept.getString("fcm_token");
        // On the first call no earlier token is kept, so the old token is sent as an empty string.
        assertEquals("", kept.getString("fcm_old_token"));
        // The token reaches the page through evaluated JavaScript that calls
        // window.onFcmTokenReceived only if the page defines it.
        assertEquals("window.onFcmTokenReceived && window.onFcmTokenReceived('" + token + "');",
                shadowOf(webView).getLastEvaluatedJavascript());

        // The token and the user id are also stored in the encrypted preferences that
        // IxratorHelper reads.
        IxratorHelper helper = new IxratorHelper(activity);
        assertEquals(token, helper.getPref("IxratorFcmToken"));
        assertEquals("user-1", helper.getPref("IxratorU"));

        // The same install keeps its token; the server now gets it as the old one too.
        bridge.getFcmToken("user-1");
        // The test waits on the old-token field because the user's entry already exists, so
        // checking only for an entry would pass at once.
        TestServer.await(() -> token.equals(server.token("user-1").optString("fcm_old_token")));
        assertEquals(token, server.token("user-1").optString("fcm_token"));
    }
}
