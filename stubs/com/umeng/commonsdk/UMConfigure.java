/* Stand-in for the Umeng common SDK (a host service, not served by any registry): init only records the
 * settings; setLogEnabled turns on the Umeng stand-ins' logging. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.d("UMConfigure", "init " + context.getPackageName() + " deviceType=" + deviceType);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
