package com.salesforce.marketingcloud.inboxmodels

/**
 * Analytics metadata for one inbox message.
 */
data class InboxAnalyticsRow(val messageId: String, val requestId: String?)
