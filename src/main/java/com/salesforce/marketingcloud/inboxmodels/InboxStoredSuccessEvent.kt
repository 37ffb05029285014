/*
 * Carries a watermark and an optional user id in an inbox-feature event whose source defaults to
 * the MCE module but can be overridden.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

data class InboxStoredSuccessEvent(
      val waterMark: String?,
      val userId: String? = null,
      override val source: Event.Producer = Event.Producer.MCE_MODULE ) :
      InboxEvent(
            module = Event.Producer.INBOX_FEATURE_MODULE,
            source = source
      ) {
    /**
     * Leaves waterMark and userId out of the string.
     */
    override fun toString(): String {
        return "InboxStoredSuccessEvent(source=$source)"
    }
}
