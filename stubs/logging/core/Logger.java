/* Stand-in for the logging library's Logger (logging.core, not served by any registry): writes to Logcat. */
package logging.core;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Log.d("Logger", String.valueOf(message));
    }
}
