package com.salesforce.marketingcloud.pushfeature

/**
 * Callback invoked once PushFeature initialization has finished.
 */
fun interface InitializationListener {
    fun complete(status: PushFeatureInitializationStatus)
}
