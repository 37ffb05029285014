package com.salesforce.marketingcloud.inappmessagingfeature

/**
 * Callback invoked once in-app messaging feature initialization has finished.
 */
fun interface InitializationListener {
    fun complete(status: InAppMessagingFeatureInitializationStatus)
}
