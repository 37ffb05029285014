/*
 * Engagement event carrying one InAppMessage; data-class equality compares message, eventProducer
 * and source together.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

data class IamDownloadedEvent(
  val message: InAppMessage,
  val eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE,
  override val source: Event.Producer
  ): IamEvent(eventProducer, source)
