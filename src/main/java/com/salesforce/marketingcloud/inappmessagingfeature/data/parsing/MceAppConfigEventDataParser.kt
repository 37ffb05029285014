/*
 * Maps an MCE app config event's data into an IamAppConfig tagged with the MCE producer. Each
 * setting is read through the coercing getters with an explicit default: 0 ms for the gate,
 * Int.MAX_VALUE displays, and 0 s between displays. Unlike the message parsers it has no
 * try/catch, so any exception from the getters reaches the caller.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.data.parsing

import com.salesforce.marketingcloud.inappmessaging.models.MceAppConfigEvent
import com.salesforce.marketingcloud.inappmessagingfeature.data.IamAppConfig
import com.salesforce.marketingcloud.internal.json.optIntCoerce
import com.salesforce.marketingcloud.internal.json.optLongCoerce
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

internal class MceAppConfigEventDataParser : EventParser<MceAppConfigEvent, IamAppConfig> {
    override fun parseEvent(event: MceAppConfigEvent): IamAppConfig {
        return IamAppConfig(
            gateEventProcessingMs =
                event.data.optLongCoerce(
                    "gateEventProcessingMs",
                    0L,
                ),
            maxDisplay =
                event.data.optIntCoerce(
                    "maxDisplay",
                    Int.MAX_VALUE,
                ),
            timeBetweenDisplaySec =
                event.data.optLongCoerce(
                    "timeBetweenDisplaySec",
                    0L,
                ),
            producer = Event.Producer.MCE_MODULE,
        )
    }
}
