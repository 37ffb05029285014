/*
 * Engagement event pairing an InAppMessage with its MessageCompletedEvent; callers must pass
 * source, while eventProducer defaults to the in-app module.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

data class IamCompletedEvent(
  val message: InAppMessage,
  val completionEvent: MessageCompletedEvent,
  val eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE,
  override val source: Event.Producer
  ): IamEvent(eventProducer, source)
