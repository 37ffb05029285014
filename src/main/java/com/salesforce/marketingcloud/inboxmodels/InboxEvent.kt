package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent

/**
 * Base engagement event for inbox lifecycle facts.
 */
sealed class InboxEvent(
    module: Event.Producer = Event.Producer.INBOX_FEATURE_MODULE,
    open val source: Event.Producer,
    sticky: Boolean = false,
) : SdkEvent(module, Event.Category.ENGAGEMENT, sticky)
