package com.salesforce.marketingcloud.inappmessagingfeature.data.parsing

import com.salesforce.marketingcloud.inappmessaging.models.InAppMessageDataEvent
import com.salesforce.marketingcloud.inappmessaging.models.MamInAppMessageDataEvent
import com.salesforce.marketingcloud.inappmessaging.models.MceInAppMessageDataEvent
import com.salesforce.marketingcloud.inappmessagingfeature.data.IamEventPayload

/**
 * InappMessage event data parser. This class is responsible
 * for decoding inApp message from JSONObject data.
 */
internal class InAppMessageEventDataParser(
    private val mamInAppMessageEventDataParser: MamInAppMessageDataEventParser = MamInAppMessageDataEventParser(),
    private val mceInAppMessageEventDataParser: MceInAppMessageDataEventParser = MceInAppMessageDataEventParser()
) : EventParser<InAppMessageDataEvent, IamEventPayload> {

    /**
     * Dispatches on the event's source. The else-less when means InAppMessageDataEvent can only
     * have these two subtypes.
     */
    override fun parseEvent(event: InAppMessageDataEvent): IamEventPayload? {
        return when(event) {
            is MamInAppMessageDataEvent -> mamInAppMessageEventDataParser.parseEvent(event)
            is MceInAppMessageDataEvent -> mceInAppMessageEventDataParser.parseEvent(event)
        }
    }
}
