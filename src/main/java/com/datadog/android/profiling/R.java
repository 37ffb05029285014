package com.datadog.android.profiling;

public final class R {
    private R() {
    }
}
