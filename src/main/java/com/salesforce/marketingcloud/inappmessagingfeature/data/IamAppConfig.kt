/*
 * Holds in-app display limits read from app config, tagged with the producer that supplied them.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.data

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

data class IamAppConfig(
    val gateEventProcessingMs: Long,
    val maxDisplay: Int,
    val timeBetweenDisplaySec: Long,
    val producer: Event.Producer
)
