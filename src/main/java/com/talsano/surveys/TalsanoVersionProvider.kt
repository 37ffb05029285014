package com.talsano.surveys

/**
 * The SDK version reported to the backend.
 */
internal class TalsanoVersionProvider {
    val sdkVersion: String
        get() = BuildConfig.TALSANO_SDK_VERSION
}
