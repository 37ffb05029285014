package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

/**
 *  An event created when an application comes to the foreground
 *
 * @param attributes A map of attributes related to this event.
 */
data class OnApplicationForegroundEvent(val attributes: Map<String, Any>) : SdkEvent(
    producer = Event.Producer.UNIFIED_SDK,
    category = Event.Category.SYSTEM,
    sticky = true
)
