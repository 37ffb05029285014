@file:JvmName("MAMCustomEngagementEventKt")

package com.salesforce.marketingcloud.mobileappmessaging.analytics

/**
 * Result codes for event processing in MobileAppMessaging analytics.
 */

/**
 * Indicates that the event was not saved for analytics.
 */
const val EVENT_NOT_SAVED = 0

/**
 * Indicates that the event was saved with normal priority.
 */
const val EVENT_SAVED_WITH_NORMAL_PRIORITY = 1

/**
 * Indicates that the event was saved with high priority (needs immediate flush).
 */
const val EVENT_SAVED_WITH_HIGH_PRIORITY = 2

/**
 * These job-extra keys hold the same strings that MAMCustomEngagementEvent writes in
 * scheduleCustomEvents and reads in processJob.
 */
private const val KEY_EXTRAS_REQUEST_NAME = "request_name"
private const val KEY_EXTRAS_BATCH_SIZE = "batch_size"
