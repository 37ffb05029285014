/*
 * Engagement trigger event that names the trigger, its outcome id and outcome type, and an
 * optional activity instance id.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

class TriggerSuccessEvent(val triggerId: String, val outcomeId: String, val outcomeType: String, val activityInstanceId: String?, private val eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE, override val source: Event.Producer) : TriggerEvent(eventProducer, source)
