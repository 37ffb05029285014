package com.salesforce.marketingcloud.inboxmodels

/**
 * Identifies the caller path that requested an inbox fetch.
 */
enum class InboxFetchTrigger {
    /**
     * Declaration order fixes each ordinal, so append new triggers at the end.
     */
    USER_INITIATED,
    SYSTEM_INITIATED,
    MIGRATION_REPLAY,
}
