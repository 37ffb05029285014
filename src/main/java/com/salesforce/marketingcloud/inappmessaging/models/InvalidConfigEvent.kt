/*
 * Carries a rejected app configuration entry (its key, its value and the reason it was rejected)
 * together with the producer and source. It turns these into a JSON debug description.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import org.json.JSONObject

/**
 * Specific Error Event when SDK receives Invalid App configuration object
 */
data class InvalidConfigEvent(val invalidConfigurationKey: String, val invalidConfigurationValue: String, val reason: String, private val eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE, override val source: Event.Producer) : ConfigDebugEvent(eventProducer,source) {
    override fun debugDescription(): JSONObject = JSONObject().apply {
        put("type", "InvalidConfigEvent")
        // The producer is written by its enum name, and the source field is not part of this
        // description.
        put("producer", eventProducer.name)
        put("invalidConfigurationKey", invalidConfigurationKey)
        put("invalidConfigurationValue", invalidConfigurationValue)
        put("reason", reason)
    }
}
