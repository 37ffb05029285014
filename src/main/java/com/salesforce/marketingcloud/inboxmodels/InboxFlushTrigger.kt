package com.salesforce.marketingcloud.inboxmodels

/**
 * Identifies the caller path that requested an inbox flush.
 */
enum class InboxFlushTrigger {
    /**
     * Declaration order fixes each ordinal, so append new triggers at the end.
     */
    ALARM,
    APP_BACKGROUND,
}
