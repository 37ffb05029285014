package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.DebugEvent

/**
 * A debug event about the in-app configuration and trigger processing, reported by the IAM module.
 */
sealed class ConfigDebugEvent(
    eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE,
    override val source: Event.Producer?,
) : DebugEvent(eventProducer, source)
