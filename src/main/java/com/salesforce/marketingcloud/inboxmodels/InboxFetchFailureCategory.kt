package com.salesforce.marketingcloud.inboxmodels

/**
 * Generic inbox fetch failure categories.
 */
enum class InboxFetchFailureCategory {
    /**
     * Declaration order fixes each ordinal, so append new categories at the end.
     */
    NETWORK,
    PARSE,
    AUTH,
    THROTTLED,
    UNKNOWN,
}
