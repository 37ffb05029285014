/*
 * Reports whether the app may install packages from unknown sources, as one boolean in an
 * UnknownSourceTask message. RunImpl hands the lookup to SafeExecutor, and the lookup picks its
 * source by SDK level.
 */
package com.sytalor.library.internal.tasks.early;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.sytalor.library.internal.Impl;
import com.sytalor.library.internal.JavaTask;
import com.sytalor.library.internal.SafeExecutor;
import com.google.protobuf.MessageLiteOrBuilder;

import device.protobuf.android.UnknownSourceTaskBuilder;
import device.protobuf.android.UnknownSourceTaskOuterClass$UnknownSourceTask;

public class UnknownSourceTask extends JavaTask {
    /**
     * Chooses by Build.VERSION.SDK_INT: levels 3–16 and 21–25 read the Secure setting, 17–20 read
     * the Global one, and every other level, 26 and up included, asks
     * PackageManager.canRequestPackageInstalls(). The settings reads default to 0, so an absent
     * key gives false; SDK 19 reads Global, SDK 23 reads Secure.
     */
    private Boolean canInstallNonMarketApp(Context context) {
        // For API lower than 26, we used install_non_market_apps setting.
        if (isBetween(Build.VERSION.SDK_INT, 3, 16) || isBetween(Build.VERSION.SDK_INT, 21, 25))
            return Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps", 0) == 1;
        else if (isBetween(Build.VERSION.SDK_INT, 17, 20))
            return Settings.Global.getInt(context.getContentResolver(), "install_non_market_apps", 0) == 1;
        // For API higher or equal to 26, we should use canRequestPackageInstalls().
        else {
            try {
                return context.getPackageManager().canRequestPackageInstalls();
            } catch (SecurityException e) {
                // A SecurityException yields null, a third result besides true and false.
                return null;
            }
        }
    }

    /**
     * Both bounds are inclusive, so 16 falls inside 3–16.
     */
    private boolean isBetween(Integer value, Integer lower, Integer higher) {
        return value >= lower && value <= higher;
    }

    private Boolean getUnknownSourceSwitch(Context context) {
        return canInstallNonMarketApp(context);
    }

    @Override
    public MessageLiteOrBuilder RunImpl() {
        UnknownSourceTaskBuilder builder = UnknownSourceTaskOuterClass$UnknownSourceTask.newBuilder();

        builder.setUnknownSourceSwitch(
                SafeExecutor.ExecuteSafeBoolean(
                        "UnknownSourceTask.java",
                        39,
                        () -> getUnknownSourceSwitch(Impl.context)
                )
        );

        return builder.build();
    }

    @Override
    public byte[] SerializeToProtoBinaryStream(MessageLiteOrBuilder message) {
        return ((UnknownSourceTaskOuterClass$UnknownSourceTask) message).toByteArray();
    }
}
