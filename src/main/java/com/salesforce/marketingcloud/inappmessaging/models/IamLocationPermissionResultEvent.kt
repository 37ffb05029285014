/*
 * Engagement event with no payload; both producer fields default to the in-app module, so a
 * no-argument construction is valid.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

data class IamLocationPermissionResultEvent(
  val eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE,
  override val source: Event.Producer = Event.Producer.IAM_FEATURE_MODULE,
) : IamEvent(eventProducer, source)
