package com.salesforce.marketingcloud.inboxfeature.data.parsing

import com.salesforce.marketingcloud.inboxmodels.InboxMessage

/**
 * Data class to hold parsed inbox fetch response data
 */
data class InboxFetchData(
    val messages: List<InboxMessage>,
    val waterMark: String,
    val subscriberKey: String? = null,
    val isValid: Boolean = true
)
