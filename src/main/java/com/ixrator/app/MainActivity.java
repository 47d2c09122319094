/*
 * Starts the app's main screen. With no active network, or one that is not connected or
 * connecting, it starts NoNetworkActivity and finishes. Otherwise it sets up a WebView with
 * JavaScript on, exposes a bridge object to page scripts under the name "Android", and adds a
 * chrome client and a main-page error handler. It then loads the server's root page and starts an
 * update check against the same server. The server address is read from a system property on every
 * call, so setting the property before the activity is created changes both the page and the
 * check.
 */
package com.ixrator.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    //--------------------------------
    //  the server's address; a run points it elsewhere with -Dixrator.server=...
    //--------------------------------
    static String server() {
        return System.getProperty("ixrator.server", "https://api.service.example");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, and both cases count
        // as offline. The return stops the rest of onCreate from setting up a page on an activity
        // that is already finishing.
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            startActivity(new Intent(this, NoNetworkActivity.class));
            finish();
            return;
        }

        WebView webView = findViewById(R.id.activity_main_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(this, webView), "Android");
        webView.setWebChromeClient(new MyAppWebChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
            // Called only when the main page itself fails to load.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                startActivity(new Intent(MainActivity.this, NoServiceActivity.class));
                finish();
            }
        });
        webView.loadUrl(server());

        // The check uses the same base address as the page, so both follow the ixrator.server
        // property.
        new AppUpdater(this, server() + "/api/appVersion").check();
    }
}
