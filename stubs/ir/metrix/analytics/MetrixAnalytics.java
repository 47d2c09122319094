// Stand-in for Metrix analytics (not served by any registry here): logs each event's name.
package ir.metrix.analytics;

import android.util.Log;

public class MetrixAnalytics {

    public static void newEvent(String slug) {
        Log.i("Metrix", "event " + slug);
    }
}
