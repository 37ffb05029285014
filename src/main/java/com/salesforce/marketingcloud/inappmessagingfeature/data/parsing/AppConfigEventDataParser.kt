/*
 * Turns an app config event into an IamAppConfig by passing it to the MAM or MCE parser that
 * matches its subtype, and returns that parser's result, null included. The key constants name the
 * JSON fields of the inApp config object.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.data.parsing

import com.salesforce.marketingcloud.inappmessaging.models.AppConfigEvent
import com.salesforce.marketingcloud.inappmessaging.models.MamAppConfigEvent
import com.salesforce.marketingcloud.inappmessaging.models.MceAppConfigEvent
import com.salesforce.marketingcloud.inappmessagingfeature.data.IamAppConfig

/**
 * App config event data parser. This class is responsible
 * for decoding inApp configuration from JSONObject data.
 */
internal class AppConfigEventDataParser(
    private val mamAppConfigEventDataParser: MamAppConfigEventDataParser = MamAppConfigEventDataParser(),
    private val mceAppConfigEventDataParser: MceAppConfigEventDataParser = MceAppConfigEventDataParser()
) : EventParser<AppConfigEvent, IamAppConfig> {
    /**
     * MamAppConfigEventDataParser reads all three keys from the inApp object.
     */
    companion object {
        const val KEY_GATE_EVENT_PROCESSING_MS = "gateEventProcessingMs"
        const val KEY_MAX_DISPLAY = "maxDisplay"
        const val KEY_TIME_BETWEEN_DISPLAY = "timeBetweenDisplaySec"
    }

    override fun parseEvent(event: AppConfigEvent): IamAppConfig? {
        // This when has no else branch, so it compiles only while these two subtypes cover every
        // AppConfigEvent.
        return when(event) {
            is MamAppConfigEvent -> mamAppConfigEventDataParser.parseEvent(event)
            is MceAppConfigEvent -> mceAppConfigEventDataParser.parseEvent(event)
        }
    }
}
