/*
 * Lets JavaScript running in a WebView call native code. It offers toasts, ending the process,
 * sharing and local notifications through IxratorHelper, version strings from resources, and log
 * forwarding. getFcmToken fetches the Firebase Messaging token asynchronously and stores it with
 * the caller's user id. It then sends the new and previous token to the server and hands the token
 * back to the page.
 */
package com.ixrator.app;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

public class WebAppInterface {
    AppCompatActivity mContext;
    WebView mWebView;
    IxratorHelper ZpHelper;

    /** Instantiate the interface and set the context */
    WebAppInterface(AppCompatActivity c, WebView w) {
        mContext = c;
        mWebView = w;
        // Each interface instance builds its own helper, using the activity as context.
        ZpHelper = new IxratorHelper(mContext);
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void exitApp() {
        System.exit(0);
    }

    @JavascriptInterface
    public void shareIt(String title, String body){
        ZpHelper.shareIt(title, body);
    }

    @JavascriptInterface
    public String GetVersionText(){
        return mContext.getString(R.string.version_txt);
    }

    @JavascriptInterface
    public String GetVersionCode(){
        return mContext.getString(R.string.version);
    }

    @JavascriptInterface
    public void sendNotification(String title, String body){
        ZpHelper.sendNotification(title, body);
    }

    @JavascriptInterface
    public void getFcmToken(String user_id) {
        Log.d("IxratorLog", "getFcmToken run");
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // If fetching fails, nothing is saved and the page gets no callback.
                    if (!task.isSuccessful()) {
                        Log.w("IxratorLog", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    String token = task.getResult();
                    Log.d("IxratorLog", "WebAppInterface::getFcmToken FcmToken: " + token);
                    // The previous token is read before it is overwritten, so the server call can
                    // say which token the new one replaces.
                    String oldToken = ZpHelper.getPref("IxratorFcmToken");
                    Log.d("IxratorLog", "WebAppInterface::getFcmToken oldToken: " + oldToken);
                    ZpHelper.savePref("IxratorFcmToken", token);
                    ZpHelper.savePref("IxratorU", user_id);
                    Log.d("IxratorLog", "WebAppInterface::getFcmToken savePref : token =" + token + " , user_id=" + user_id);
                    ZpHelper.sendTokenToServer(token, oldToken, user_id);
                    // ارسال توکن به وب
                    String js = "window.onFcmTokenReceived && window.onFcmTokenReceived('" + token + "');";
                    // post queues evaluateJavascript on the WebView's UI thread.
                    mWebView.post(() -> mWebView.evaluateJavascript(js, null));
                });
    }

    @JavascriptInterface
    public void addLog(String type, String log){
        // The single-letter codes w, e, i and v pick the log level. Any other value falls back to
        // debug, and a null type throws NullPointerException.
        if (type.equals("w")) {
            Log.w("IxratorLog", "JavascriptInterface "+log);
        } else if (type.equals("e")) {
            Log.e("IxratorLog", "JavascriptInterface "+log);
        } else if (type.equals("i")) {
            Log.i("IxratorLog", "JavascriptInterface "+log);
        } else if (type.equals("v")) {
            Log.v("IxratorLog", "JavascriptInterface "+log);
        } else {
            Log.d("IxratorLog", "JavascriptInterface "+log);
        }
    }
}
