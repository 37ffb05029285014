/*
 * Engagement event carrying one InAppMessage; source has no default, so each construction must
 * name it.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

data class IamDisplayedEvent(
  val message: InAppMessage,
  val eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE,
  override val source: Event.Producer
  ): IamEvent(eventProducer, source)
