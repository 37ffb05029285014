/*
 * Base for sticky system events that report a GDPR status change as the integer ccFlag, with the
 * producer chosen by subclasses.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

abstract class GDPRStatusChangeEvent(
    val ccFlag: Int,
    producer: Event.Producer
) : SdkEvent(
    producer = producer,
    category = Event.Category.SYSTEM,
    sticky = true
) {
    override fun toString(): String {
        // Appends ccFlag to SdkEvent's own text, which repeats producer, category and sticky.
        return "${super.toString()} GDPRStatusChangeEvent(ccFlag=$ccFlag, producer=$producer, category=$category, sticky=$sticky)"
    }
}
