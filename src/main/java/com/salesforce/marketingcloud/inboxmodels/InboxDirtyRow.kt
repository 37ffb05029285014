package com.salesforce.marketingcloud.inboxmodels

/**
 * Mutation facts for a pending inbox lifecycle update.
 */
data class InboxDirtyRow(val messageId: String, val deleted: Boolean)
