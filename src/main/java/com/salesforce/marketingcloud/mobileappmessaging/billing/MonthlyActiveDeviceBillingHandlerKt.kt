package com.salesforce.marketingcloud.mobileappmessaging.billing

private const val TAG = "MonthlyActiveDeviceBillingComponent"

/**
 * Used when the job extras carry no Int batch size.
 */
private const val DEFAULT_BATCH_SIZE = 999

private const val KEY_BATCH_SIZE = "batch_size"

private const val KEY_REQUEST_NAME = "request_name"

// Private constants for event creation
private const val EVENT_KEY_EVENT_ID = "eventId"

private const val EVENT_KEY_PROPERTY_BAG = "propertyBag"

/**
 * Key added to every stored billing payload.
 */
private const val PAYLOAD_KEY_SESSION_ID = "sessionId"
