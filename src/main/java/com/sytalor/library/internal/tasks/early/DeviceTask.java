/*
 * Gathers device identity and build properties into a DeviceTask protobuf. The values include the
 * Android ID from Settings.Secure, Build constants, time since boot, the radio version, and three
 * Settings.Global values: the HTTP proxy, Wi-Fi state and Bluetooth state. Each read goes through
 * SafeExecutor with a file name and a number tag, and none of them is gated on a device feature.
 * SerializeToProtoBinaryStream casts the built message back and returns its bytes.
 */
package com.sytalor.library.internal.tasks.early;

import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.sytalor.library.internal.Impl;
import com.sytalor.library.internal.JavaTask;
import com.sytalor.library.internal.SafeExecutor;
import com.google.protobuf.MessageLiteOrBuilder;

import device.protobuf.android.DeviceTaskBuilder;
import device.protobuf.android.DeviceTaskOuterClass$DeviceTask;

public class DeviceTask
        extends JavaTask  {

    @Override
    public MessageLiteOrBuilder RunImpl() {
        final DeviceTaskBuilder optDeviceTaskBuilder = DeviceTaskOuterClass$DeviceTask.newBuilder();
        // The "android_id" key is the value of Settings.Secure.ANDROID_ID.
        optDeviceTaskBuilder.setAndroidId(
            SafeExecutor.ExecuteSafeString("DeviceTask.java", 39,
                () -> Settings.Secure.getString(Impl.context.getContentResolver(), "android_id")));
        optDeviceTaskBuilder.setModel(
                SafeExecutor.ExecuteSafeString("DeviceTask.java", 44,
                () -> Build.MODEL));
        optDeviceTaskBuilder.setManufacturer(
                SafeExecutor.ExecuteSafeString("DeviceTask.java", 46,
                () -> Build.MANUFACTURER));

        optDeviceTaskBuilder.setBrand(
                SafeExecutor.ExecuteSafeString("DeviceTask.java", 47,
                () -> Build.BRAND));

        optDeviceTaskBuilder.setBuildFingerprint(
                SafeExecutor.ExecuteSafeString("DeviceTask.java", 49,
                () -> Build.FINGERPRINT));

        optDeviceTaskBuilder.setProduct(
                SafeExecutor.ExecuteSafeString("DeviceTask.java", 50,
                () -> Build.PRODUCT));

        // elapsedRealtime counts milliseconds since boot including deep sleep, unlike
        // SystemClock.uptimeMillis, so this uptime includes sleep.
        optDeviceTaskBuilder.setUptimeMs(
                SafeExecutor.ExecuteSafeLong("DeviceTask.java", 52,
                () -> SystemClock.elapsedRealtime()));

        optDeviceTaskBuilder.setDevice(
                SafeExecutor.ExecuteSafeString("DeviceTask.java", 53,
                () -> Build.DEVICE));

        optDeviceTaskBuilder.setBoard(SafeExecutor.ExecuteSafeString("DeviceTask.java", 54,
                () -> Build.BOARD));

        optDeviceTaskBuilder.setHardware(SafeExecutor.ExecuteSafeString("DeviceTask.java", 56,
                () -> Build.HARDWARE));

        optDeviceTaskBuilder.setHost(SafeExecutor.ExecuteSafeString("DeviceTask.java", 57,
                () -> Build.HOST));

        optDeviceTaskBuilder.setBootloader(SafeExecutor.ExecuteSafeString("DeviceTask.java", 59,
                () -> Build.BOOTLOADER));

        optDeviceTaskBuilder.setTags(SafeExecutor.ExecuteSafeString("DeviceTask.java", 60,
                () -> Build.TAGS));

        optDeviceTaskBuilder.setType(SafeExecutor.ExecuteSafeString("DeviceTask.java", 61,
                () -> Build.TYPE));

        optDeviceTaskBuilder.setUser(SafeExecutor.ExecuteSafeString("DeviceTask.java", 62,
                () -> Build.USER));

        // Build.TIME is the build time in epoch milliseconds.
        optDeviceTaskBuilder.setBuildTimeMs(SafeExecutor.ExecuteSafeLong("DeviceTask.java", 63,
                () -> Build.TIME));

        optDeviceTaskBuilder.setId(SafeExecutor.ExecuteSafeString("DeviceTask.java", 64,
                () -> Build.ID));

        optDeviceTaskBuilder.setRadioVersion(SafeExecutor.ExecuteSafeString("DeviceTask.java", 66,
                () -> Build.getRadioVersion()));

        // Settings.Global.getString returns null when no proxy is configured.
        optDeviceTaskBuilder.setHttpProxy(SafeExecutor.ExecuteSafeString("DeviceTask.java", 68,
                () -> android.provider.Settings.Global.getString(Impl.context.getContentResolver(), "http_proxy")));

        // getInt without a default throws SettingNotFoundException when the key is missing, and
        // that exception goes to the SafeExecutor call. Only the value 1 counts as on, so a stored
        // 2 reads as false.
        optDeviceTaskBuilder.setWifiOn(SafeExecutor.ExecuteSafeBoolean("DeviceTask.java", 73,
                () -> (android.provider.Settings.Global.getInt(Impl.context.getContentResolver(), "wifi_on") == 1)));

        // Same rule as Wi-Fi: only the value 1 reads as on.
        optDeviceTaskBuilder.setBtOn(SafeExecutor.ExecuteSafeBoolean("DeviceTask.java", 78,
                () -> (android.provider.Settings.Global.getInt(Impl.context.getContentResolver(), "bluetooth_on") == 1)));

        return optDeviceTaskBuilder.build();
    }

    /**
     * The cast expects the DeviceTask message that RunImpl returns. Any other type throws a
     * ClassCastException.
     */
    @Override
    public byte[] SerializeToProtoBinaryStream(final MessageLiteOrBuilder data) {
        final DeviceTaskOuterClass$DeviceTask task = (DeviceTaskOuterClass$DeviceTask) data;
        return task.toByteArray();
    }

}
