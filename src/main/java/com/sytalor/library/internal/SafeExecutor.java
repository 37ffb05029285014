package com.sytalor.library.internal;

import android.os.Build;

import com.sytalor.library.internal.loggers.ErrorReportHub;

import java.util.List;
import java.util.concurrent.Callable;

import nth.protobuf.common.BoolValueBuilder;
import nth.protobuf.common.ErrorBuilder;
import nth.protobuf.common.ErrorOuterClass$Error;
import nth.protobuf.common.FloatValueBuilder;
import nth.protobuf.common.Int32ValueBuilder;
import nth.protobuf.common.Int64ValueBuilder;
import nth.protobuf.common.ListStringValueBuilder;
import nth.protobuf.common.StringValueBuilder;
import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$FloatValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$Int64Value;
import nth.protobuf.common.Types$ListStringValue;
import nth.protobuf.common.Types$StringValue;

/**
 * Runs one probe and wraps its result in a value builder. A probe that throws, or returns null,
 * gives a builder holding a reading error instead of a value; one gated at a newer SDK than the
 * device's, or at an older maximum SDK, gives a not-supported error without running.
 */
public final class SafeExecutor {

    private SafeExecutor() {
    }

    private interface Setter<B, T> {
        void set(B builder, T value);
    }

    private static <B, T> B execute(B builder, String file, int line, Callable<T> probe, int minSdk,
                                    Setter<B, T> setter, Setter<B, ErrorBuilder> errorSetter) {
        return execute(builder, file, line, probe, minSdk, Integer.MAX_VALUE, setter, errorSetter);
    }

    private static <B, T> B execute(B builder, String file, int line, Callable<T> probe, int minSdk, int maxSdk,
                                    Setter<B, T> setter, Setter<B, ErrorBuilder> errorSetter) {
        if (Build.VERSION.SDK_INT < minSdk || Build.VERSION.SDK_INT > maxSdk) {
            ErrorBuilder error = ErrorOuterClass$Error.newBuilder();
            error.setMessage("Feature not supported");
            error.markNotSupported();
            errorSetter.set(builder, error);
            return builder;
        }
        try {
            T value = probe.call();
            if (value == null) {
                throw new NullPointerException("No value");
            }
            setter.set(builder, value);
        } catch (Exception e) {
            ErrorReportHub.report("SafeExecutor", file, line, e);
            ErrorBuilder error = ErrorOuterClass$Error.newBuilder();
            error.setTypeReadingError();
            error.setMessage(e.getClass().getName() + ": " + e.getMessage());
            errorSetter.set(builder, error);
        }
        return builder;
    }

    public static BoolValueBuilder ExecuteSafeBoolean(String file, int line, Callable<Boolean> probe, int minSdk, int maxSdk) {
        return execute(Types$BoolValue.newBuilder(), file, line, probe, minSdk, maxSdk, BoolValueBuilder::setValue, BoolValueBuilder::setError);
    }

    public static BoolValueBuilder ExecuteSafeBoolean(String file, int line, Callable<Boolean> probe, int minSdk) {
        return execute(Types$BoolValue.newBuilder(), file, line, probe, minSdk, BoolValueBuilder::setValue, BoolValueBuilder::setError);
    }

    public static BoolValueBuilder ExecuteSafeBoolean(String file, int line, Callable<Boolean> probe) {
        return ExecuteSafeBoolean(file, line, probe, 0);
    }

    public static BoolValueBuilder ExecuteSafeBoolean(Callable<Boolean> probe) {
        return ExecuteSafeBoolean("", 0, probe, 0);
    }

    public static Int32ValueBuilder ExecuteSafeInteger(String file, int line, Callable<Integer> probe, int minSdk, int maxSdk) {
        return execute(Types$Int32Value.newBuilder(), file, line, probe, minSdk, maxSdk, Int32ValueBuilder::setValue, Int32ValueBuilder::setError);
    }

    public static Int32ValueBuilder ExecuteSafeInteger(String file, int line, Callable<Integer> probe, int minSdk) {
        return execute(Types$Int32Value.newBuilder(), file, line, probe, minSdk, Int32ValueBuilder::setValue, Int32ValueBuilder::setError);
    }

    public static Int32ValueBuilder ExecuteSafeInteger(String file, int line, Callable<Integer> probe) {
        return ExecuteSafeInteger(file, line, probe, 0);
    }

    public static Int32ValueBuilder ExecuteSafeInteger(Callable<Integer> probe) {
        return ExecuteSafeInteger("", 0, probe, 0);
    }

    public static Int64ValueBuilder ExecuteSafeLong(String file, int line, Callable<Long> probe, int minSdk) {
        return execute(Types$Int64Value.newBuilder(), file, line, probe, minSdk, Int64ValueBuilder::setValue, Int64ValueBuilder::setError);
    }

    public static Int64ValueBuilder ExecuteSafeLong(String file, int line, Callable<Long> probe) {
        return ExecuteSafeLong(file, line, probe, 0);
    }

    public static FloatValueBuilder ExecuteSafeFloat(String file, int line, Callable<Float> probe, int minSdk) {
        return execute(Types$FloatValue.newBuilder(), file, line, probe, minSdk, FloatValueBuilder::setValue, FloatValueBuilder::setError);
    }

    public static FloatValueBuilder ExecuteSafeFloat(String file, int line, Callable<Float> probe) {
        return ExecuteSafeFloat(file, line, probe, 0);
    }

    public static StringValueBuilder ExecuteSafeString(String file, int line, Callable<String> probe, int minSdk, int maxSdk) {
        return execute(Types$StringValue.newBuilder(), file, line, probe, minSdk, maxSdk, StringValueBuilder::setValue, StringValueBuilder::setError);
    }

    public static StringValueBuilder ExecuteSafeString(String file, int line, Callable<String> probe, int minSdk) {
        return execute(Types$StringValue.newBuilder(), file, line, probe, minSdk, StringValueBuilder::setValue, StringValueBuilder::setError);
    }

    public static StringValueBuilder ExecuteSafeString(String file, int line, Callable<String> probe) {
        return ExecuteSafeString(file, line, probe, 0);
    }

    public static ListStringValueBuilder ExecuteSafeListOfStrings(String file, int line, Callable<List<String>> probe, int minSdk) {
        return execute(Types$ListStringValue.newBuilder(), file, line, probe, minSdk,
                (builder, values) -> {
                    for (String value : values) {
                        builder.addValue(value);
                    }
                }, ListStringValueBuilder::setError);
    }

    public static ListStringValueBuilder ExecuteSafeListOfStrings(String file, int line, Callable<List<String>> probe) {
        return ExecuteSafeListOfStrings(file, line, probe, 0);
    }
}
