/*
 * Carries the details of an in-app message that was throttled, with the limits that applied, and
 * turns them into a JSON object for debugging.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer
import org.json.JSONObject

internal data class IamThrottledDebugEvent(
    val message: InAppMessage,
    val activityInstanceId: String,
    val throttleReason: String,
    val maxMessagesPerSession: Int?,
    val minDurationBetweenMessages: Long?,
    val messagesAttemptedInSession: Int,
    private val eventProducer: Producer,
    override val source: Producer
) : IamEvent(eventProducer, source) {

    /**
     * Builds a new JSONObject on each call, and messagesAttemptedInSession is always written, even
     * when it is zero.
     */
    fun debugDescription(): JSONObject {
        val d = JSONObject()
        d.put("type", "IAMThrottledDebugEvent")
        d.put("producer", eventProducer.name)
        d.put("messageId", message.id)
        d.put("activityInstanceId", activityInstanceId)
        d.put("throttleReason", throttleReason)
        // Both limits are optional, so a null limit leaves its key out of the JSON rather than
        // writing a null value.
        maxMessagesPerSession?.let { d.put("maxMessagesPerSession", it) }
        minDurationBetweenMessages?.let { d.put("minDurationBetweenMessages", it) }
        d.put("messagesAttemptedInSession", messagesAttemptedInSession)
        return d
    }
}
