// Stand-in for Huawei's AppGallery install-referrer client (not served): this device has no AppGallery, so a connection reports the service as unavailable.
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;

public final class InstallReferrerClient {
    private static final int SERVICE_UNAVAILABLE = 1;

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public ReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("not connected to AppGallery");
    }

    public void endConnection() {
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
