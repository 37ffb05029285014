package com.salesforce.marketingcloud.pushfeature

/** Receives the [PushFeature] once it is ready (see [PushFeature.requestSdk]). */
fun interface WhenReadyListener {
    fun ready(pushFeature: PushFeature)
}
