/*
 * Sticky system event from the unified SDK, built by toSdkEvent for events named
 * APP_VERSION_CHANGED.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

data class AppVersionChangedEvent(val attributes: Map<String, Any>) : SdkEvent(
    producer = Event.Producer.UNIFIED_SDK,
    category = Event.Category.SYSTEM,
    sticky = true
)
