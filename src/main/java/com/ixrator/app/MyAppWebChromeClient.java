/*
 * Customises how the app's WebView handles browser-level events. Almost every override only calls
 * the default WebChromeClient behaviour. The exception is onPermissionRequest, which compares the
 * requesting page's origin with the address from MainActivity.server(). It grants the request only
 * when both scheme and authority match.
 */
package com.ixrator.app;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyAppWebChromeClient extends WebChromeClient {

    Context mContext;

    public MyAppWebChromeClient (Context context) {
        mContext = context;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        return super.onJsAlert(view,url,message,result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view,
                                    String url,
                                    String message,
                                    JsResult result) {
        return super.onJsBeforeUnload(view,url, message, result);
    }

    /**
     * Grants what the app's own server's pages ask for, and denies pages from anywhere else.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Authority includes host and port, so a page on the same host but another port is denied,
        // as is an http page when the server address is https.
        Uri app = Uri.parse(MainActivity.server());
        if (app.getScheme().equals(request.getOrigin().getScheme())
                && app.getAuthority().equals(request.getOrigin().getAuthority())) {
            // Every resource the page listed is granted together, with no per-resource choice.
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        super.onPermissionRequestCanceled(request);
    }

    /**
     * The default returns false, so requests to open a new window create none.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

}
