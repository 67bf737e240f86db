// Stand-in for the analytics SDK (a service that is not rebuilt here): its bridge writes each event to the log.
package analytics;

import android.os.Bundle;
import android.util.Log;

public class AnalyticsBridge {
    public void logEvent(String origin, String name, Bundle params) {
        Log.i("Analytics", origin + " " + name + " " + params);
    }
}
