/*
 * Reads and writes an integer state in app-private SharedPreferences and caches the last value in
 * sentryState, which stays null until a read or write succeeds. The read obtains the application
 * Context by reflection on ActivityThread.currentApplication, while the write uses Impl.context.
 * Either method returns without change when its Context is null, and any exception is sent to
 * ErrorReportHub.
 */
package com.sytalor.library.internal.sentry;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytalor.library.internal.Impl;
import com.sytalor.library.internal.loggers.ErrorReportHub;

import java.lang.reflect.Method;

public class SavedSharedPreferences {

    Integer sentryState;

    public void RetrieveSentryState(String fileName, String key, int valueByDefault) {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentApplication");
            Context ctx = (Context) method.invoke(null);
            // A null Context leaves sentryState as it was, and nothing is reported.
            if (ctx == null) return;

            SharedPreferences preferences = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            sentryState = preferences.getInt(key, valueByDefault);
        } catch (Exception e) {
            // This goes to every registered reporter, Sentry included.
            ErrorReportHub.report("SavedSharedPreferences", "RetrieveSentryState", e);
        }

    }

    public void SetSentryState(String fileName, String key, int value) {
        try {
            Context ctx = Impl.context;
            if (ctx == null) return;
            SharedPreferences.Editor editor = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.apply();
            // apply persists asynchronously, so the cached value is updated before the disk write
            // is known to have finished.
            sentryState = value;
        } catch (Exception e) {
            ErrorReportHub.report("SavedSharedPreferences", "SetSentryState", e);
        }
    }
}
