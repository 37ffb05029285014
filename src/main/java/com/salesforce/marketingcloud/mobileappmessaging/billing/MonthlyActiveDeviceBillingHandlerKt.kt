/*
 * Shared constants for the billing handler: the default batch size, the job-extras keys used when
 * scheduling, and the JSON keys for building and storing billing events.
 */
package com.salesforce.marketingcloud.mobileappmessaging.billing

internal const val TAG = "MonthlyActiveDeviceBillingComponent"

internal const val DEFAULT_BATCH_SIZE = 999

internal const val KEY_BATCH_SIZE = "batch_size"

internal const val KEY_REQUEST_NAME = "request_name"

// Private constants for event creation
internal const val EVENT_KEY_EVENT_ID = "eventId"

internal const val EVENT_KEY_PROPERTY_BAG = "propertyBag"

internal const val PAYLOAD_KEY_SESSION_ID = "sessionId"
