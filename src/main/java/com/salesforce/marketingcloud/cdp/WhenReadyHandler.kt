/*
 * Delivers the SDK to a CdpReadyListener by posting to the creating thread's looper, or to the
 * main looper if that thread has none.
 */
package com.salesforce.marketingcloud.cdp

import android.os.Handler
import android.os.Looper

internal class WhenReadyHandler(val listener: CdpReadyListener) : Handler(Looper.myLooper() ?: Looper.getMainLooper()) {
    fun deliverSdk(sdk: CdpSdk) {
        post { execute(sdk, listener) }
    }

    private fun execute(sdk: CdpSdk, listener: CdpReadyListener) = listener.ready(sdk)
}
