package com.salesforce.marketingcloud.inappmessagingfeature

/** Receives the [InAppMessagingFeature] once it is ready (see [InAppMessagingFeature.requestSdk]). */
fun interface WhenReadyListener {
    fun ready(inAppMessagingFeature: InAppMessagingFeature)
}
