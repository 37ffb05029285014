// Stand-in for Google Play's Instant Apps library (com.google.android.instantapps:instantapps, served only by Google's Maven), a runtime dependency of Stripe's payments-core.
package com.google.android.instantapps;

import android.content.Context;
import android.os.Build;

public final class InstantApps {

    private InstantApps() {}

    /** Whether the app runs as an instant app, as the platform tells it (API 26 and later). */
    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
