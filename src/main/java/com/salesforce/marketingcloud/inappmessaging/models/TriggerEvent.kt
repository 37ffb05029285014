package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent

/**
 * Abstract Class for TriggerEvents
 */
sealed class TriggerEvent(eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE, open val source: Event.Producer) : SdkEvent(eventProducer, Event.Category.ENGAGEMENT, false)
