/*
 * Holds the validation errors found for one in-app message, and the producer is the IAM feature
 * module unless a caller passes another.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer

internal data class IamValidationErrorEvent(
    val messageId: String,
    val activityInstanceId: String,
    val validationErrors: List<String>,
    val eventProducer: Producer = Producer.IAM_FEATURE_MODULE,
    override val source: Producer
) : IamEvent(eventProducer, source)
