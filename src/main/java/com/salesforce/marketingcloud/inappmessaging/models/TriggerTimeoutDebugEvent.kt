/*
 * Debug event that holds the gate event processing time in milliseconds, with a producer and an
 * optional source. It writes these into a JSON description.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import org.json.JSONObject

/**
 * DebugEvent when trigger process exceeds the expected timeout threshold.
 */
data class TriggerTimeoutDebugEvent(val gateEventProcessingMs : Long, private val eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE, override val source: Event.Producer? = null) : ConfigDebugEvent(eventProducer, source) {
    override fun debugDescription(): JSONObject = JSONObject().apply {
        put("type", "TriggerTimeoutDebugEvent")
        put("producer", eventProducer.name)
        // When source is null, org.json drops the key instead of storing null.
        put("source", source?.name)
        put("gateEventProcessingMs", gateEventProcessingMs)
    }
}
