package com.salesforce.marketingcloud.inboxfeature.data.parsing

import org.json.JSONObject

/**
 * Extracts messages and watermark from inbox fetch response data
 */
interface InboxFetchDataParser {
    /**
     * Implementations map a backend-specific JSON payload to the common InboxFetchData shape.
     */
    fun parse(data: JSONObject): InboxFetchData
}
