/*
 * Engagement event carrying watermark and partyIdentificationNumber, either of which may be null;
 * source must be passed explicitly.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

data class IamStoredSuccessEvent(
  val watermark: String?,
  val partyIdentificationNumber: String?,
  val eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE,
  override val source: Event.Producer
): IamEvent(eventProducer, source)
