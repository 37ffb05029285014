/*
 * Base for push events. Each subclass is an SdkEvent from the push feature module in the
 * engagement category and must render itself as JSON.
 */
package com.salesforce.marketingcloud.pushmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import org.json.JSONObject

abstract class PushEvent @JvmOverloads constructor(sticky: Boolean = false) : SdkEvent(
    Event.Producer.PUSH_FEATURE_MODULE,
    Event.Category.ENGAGEMENT,
    sticky
){
    abstract fun toJson(): JSONObject
}
