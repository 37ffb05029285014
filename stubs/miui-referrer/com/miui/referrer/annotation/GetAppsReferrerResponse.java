// Stand-in for the response codes of Xiaomi's GetApps install-referrer client (not served).
package com.miui.referrer.annotation;

public final class GetAppsReferrerResponse {

    private GetAppsReferrerResponse() {
    }

    public static final class Companion {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;

        private Companion() {
        }
    }
}
