// Stand-in for the Iterable SDK (not served): an in-app message as the SDK hands it out.
package com.galsavan.iterableapi

import org.json.JSONObject

class IterableInAppMessage(
    val messageId: String,
    val customPayload: JSONObject? = null,
    val isInboxMessage: Boolean = false,
) {
    var isConsumed: Boolean = false
        internal set
}
