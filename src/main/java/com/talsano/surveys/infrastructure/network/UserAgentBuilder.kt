/*
 * Builds the User-Agent text from the SDK version and the device's Android release, manufacturer
 * and model, all read on each call.
 */
package com.talsano.surveys.infrastructure.network

import android.os.Build
import com.talsano.surveys.BuildConfig

/**
 * "Talsano-Android/<sdk version> (Android <release>; <manufacturer> <model>)".
 */
object UserAgentBuilder {
    fun build(): String =
        "Talsano-Android/${BuildConfig.TALSANO_SDK_VERSION} (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
}
