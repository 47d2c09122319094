/*
 * Keeps the stored Firebase token in step with the server and turns backend data messages into
 * notifications. onCreate builds the IxratorHelper that the other callbacks rely on. When the
 * token rotates, onNewToken reports the new token, the old one and the saved user id, then stores
 * the new token. Each incoming message goes to MetrixNotification first. Only messages it does not
 * consume, and whose data has source "ixrator_backend", become a local notification.
 */
package com.ixrator.app;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.metrix.analytics.MetrixAnalytics;
import ir.metrix.notification.MetrixNotification;

import java.util.Map;

public class ZpFirebaseMessagingService extends FirebaseMessagingService {
    Context mContext;
    IxratorHelper ZpHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        ZpHelper = new IxratorHelper(mContext);
        Log.d("IxratorLog", "ZpFirebaseMessagingService onCreate");
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("IxratorLog", "ZpFirebaseMessagingService onNewToken");
        // Both values are read before the saves below. The user id is written back unchanged.
        String oldToken = ZpHelper.getPref("IxratorFcmToken");
        String user_id = ZpHelper.getPref("IxratorU");
        Log.d("IxratorLog", "ZpFirebaseMessagingService oldToken = "+oldToken+" , user_id = "+user_id);

        ZpHelper.sendTokenToServer(token, oldToken, user_id);
        ZpHelper.savePref("IxratorFcmToken", token);
        ZpHelper.savePref("IxratorU", user_id);

        Log.d("IxratorLog", "savePref : token =" + token + " , user_id=" + user_id);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // This event is recorded for every message, before any filtering.
        MetrixAnalytics.newEvent("cpyeo");
        // A true result means Metrix handled the message, so nothing further is shown.
        if (MetrixNotification.onMessageReceived(remoteMessage)) {
            return;
        }
        else {
            Map<String, String> data = remoteMessage.getData();
            if (data != null && "ixrator_backend".equals(data.get("source"))) {
                // A missing title or body key yields null, which is passed on as is.
                String title = data.get("title");
                String body = data.get("body");
                // نمایش notification
                ZpHelper.sendNotification(title, body);
            }
        }
    }
}
