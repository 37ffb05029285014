package com.datadog.android.sessionreplay.compose;

public final class R {
    private R() {
    }
}
