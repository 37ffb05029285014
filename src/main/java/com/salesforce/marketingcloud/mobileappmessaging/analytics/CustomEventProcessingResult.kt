package com.salesforce.marketingcloud.mobileappmessaging.analytics

import kotlin.annotation.AnnotationRetention

/**
 * Source-retained marker for custom event processing results.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CustomEventProcessingResult
