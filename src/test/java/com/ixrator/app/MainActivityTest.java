/*
 * Runs MainActivity under Robolectric with a local server started before and stopped after each
 * test, covering the three ways out of onCreate. An online start loads the page with the bridge
 * and chrome client, an offline start hands off to NoNetworkActivity, and a page error hands off
 * to NoServiceActivity. For both error screens it presses their buttons and checks that they lead
 * back to MainActivity. Started activities are read from Robolectric's record of intents rather
 * than run, so the test builds each next screen from the recorded intent.
 */
package com.ixrator.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrator.server.IxratorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private IxratorServer server;

    @Before
    public void startServer() throws Exception {
        // TestServer.start also sets ixrator.server, so every MainActivity built here loads its
        // page from this server and checks it for updates.
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startShowsThePageWithTheBridgeAndChecksForUpdates() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        WebView webView = activity.findViewById(R.id.activity_main_webview);
        ShadowWebView page = shadowOf(webView);
        // The shadowed WebView fetches nothing; the test reads only the last URL given to loadUrl.
        assertEquals(server.address(), page.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(page.getJavascriptInterface("Android") instanceof WebAppInterface);

        // The chrome client grants what the app's own page asks for, and nothing to a page from elsewhere.
        PermissionAsked own = new PermissionAsked(server.address() + "/");
        page.getWebChromeClient().onPermissionRequest(own);
        assertArrayEquals(own.getResources(), own.granted);
        // A page from another host must get deny and no grant.
        PermissionAsked other = new PermissionAsked("https://elsewhere.example/");
        page.getWebChromeClient().onPermissionRequest(other);
        assertNull(other.granted);
        assertTrue(other.denied);

        // The server's version differs from the installed one.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void offlineStartShowsNoNetworkWhoseButtonChecksAgain() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The online network info is saved before being cleared, so the test can restore it later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so each recorded start is seen
        // only once.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NoNetworkActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        NoNetworkActivity noNetwork = Robolectric.buildActivity(NoNetworkActivity.class, next).setup().get();
        View check = noNetwork.findViewById(R.id.btnCheckCInternetConnect);
        check.performClick();
        // Still offline, so pressing the button keeps this screen, starts nothing and leaves the
        // progress bar gone.
        assertFalse(noNetwork.isFinishing());
        assertNull(shadowOf(noNetwork).getNextStartedActivity());
        assertEquals(View.GONE, noNetwork.findViewById(R.id.NoNetworkProgressBar).getVisibility());

        // Once the network is back, the same button starts MainActivity and finishes the
        // no-network screen.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        check.performClick();
        assertStarted(MainActivity.class, noNetwork);
    }

    @Test
    public void pageErrorShowsNoServiceWhoseButtonsGoBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = main.findViewById(R.id.activity_main_webview);
        // The test calls the client's error callback directly, as the WebView would for a main
        // page that failed to load.
        shadowOf(webView).getWebViewClient()
                .onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", server.address());
        Intent next = assertStarted(NoServiceActivity.class, main);

        // Each button gets a fresh NoServiceActivity from the same intent, because pressing one
        // finishes the activity.
        for (int button : new int[] {R.id.btnRefresh, R.id.btnHome}) {
            NoServiceActivity noService = Robolectric.buildActivity(NoServiceActivity.class, next).setup().get();
            noService.findViewById(button).performClick();
            assertStarted(MainActivity.class, noService);
        }
    }

    /**
     * Takes the next recorded start from the given activity and checks both its target class and
     * that the activity is finishing. It returns the intent so the next screen can be built from
     * it.
     */
    private static Intent assertStarted(Class<?> started, AppCompatActivity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(started.getName(), intent.getComponent().getClassName());
        assertTrue(from.isFinishing());
        return intent;
    }

    /** A page's request for camera and microphone, as the WebView hands it to the chrome client. */
    private static final class PermissionAsked extends PermissionRequest {
        private final Uri origin;
        String[] granted;
        boolean denied;

        PermissionAsked(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override public Uri getOrigin() { return origin; }
        @Override public String[] getResources() {
            return new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE};
        }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() { denied = true; }
    }
}
