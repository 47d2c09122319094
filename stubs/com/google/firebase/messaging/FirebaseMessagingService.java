// Stand-in for Firebase Cloud Messaging's service base: the push service that calls these callbacks
// doesn't exist here, so a run or test (the host's part) creates the service and calls them itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
