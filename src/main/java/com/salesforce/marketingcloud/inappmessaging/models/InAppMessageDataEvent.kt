/*
 * Serves as the base for in-app message events that carry a JSON payload, and every subclass is
 * sent as an SDK engagement event under the producer it is given.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Category
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import org.json.JSONObject

sealed class InAppMessageDataEvent(
    val data: JSONObject,
    producer: Producer,
) : SdkEvent(producer, Category.ENGAGEMENT)
