/*
 * Sealed base for app configuration events, each carrying a JSON payload and reported under the
 * engagement category.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent

import org.json.JSONObject

sealed class AppConfigEvent(
    val data: JSONObject,
    producer: Event.Producer
) : SdkEvent(producer, Event.Category.ENGAGEMENT)
