/*
 * Stand-in for the MVPArt framework: DeviceUtils.
 */
package me.jessyan.art.c;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class d_2 {
    private d_2() {
    }

    /** hasCamera */
    public static boolean a(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** openDial: opens the dialer with the number filled in. */
    public static void a(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
