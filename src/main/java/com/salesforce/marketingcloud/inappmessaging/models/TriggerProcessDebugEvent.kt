/*
 * Debug event that holds how many milliseconds the trigger process took and exposes that number in
 * its JSON description.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import org.json.JSONObject

/**
 * DebugEvent reporting the time the trigger process took.
 */
data class TriggerProcessDebugEvent(val triggerProcessTimeMs : Long, private val eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE, override val source: Event.Producer? = null) : ConfigDebugEvent(eventProducer,source) {
    override fun debugDescription(): JSONObject = JSONObject().apply {
          // Only the duration is written, so a value of 42 gives {"trigger_process":42}.
          put("trigger_process", triggerProcessTimeMs)
    }
}
