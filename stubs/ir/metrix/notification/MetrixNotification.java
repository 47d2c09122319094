// Stand-in for Metrix push campaigns (not served by any registry here): takes only the pushes that
// belong to Metrix, those whose data carries the key "metrix_campaign", and lets the others through.
package ir.metrix.notification;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

public class MetrixNotification {

    public static boolean onMessageReceived(RemoteMessage remoteMessage) {
        if (!remoteMessage.getData().containsKey("metrix_campaign")) {
            return false;
        }
        Log.i("Metrix", "push " + remoteMessage.getData().get("metrix_campaign"));
        return true;
    }
}
