package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

/**
 *  An identity event carrying user attributes.
 *
 * @param attributes A map of key value pairs associated with a user.
 */
class IdentityEvent(val attributes: Map<String, Any>) : SdkEvent(
    producer = Event.Producer.UNIFIED_SDK,
    category = Event.Category.IDENTITY,
    sticky = false
) {
    /**
     * Not a data class, so two instances are equal only if they are the same object.
     */
    override fun toString(): String {
        return "${super.toString()}attributes=$attributes"
    }
}
