// Stand-in for the analytics SDK (a service that is not rebuilt here): what logs an event.
package logging;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String eventName, Bundle params);
}
