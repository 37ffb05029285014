/*
 * Treats a notification event as engagement when it targets ENGAGEMENT or has no destinations at
 * all (mask 0).
 */
@file:JvmName("NotificationEventUtilsKt")

package com.salesforce.marketingcloud.pushmodels

import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent

fun isEngagementNotificationEvent(event: SdkEvent): Boolean =
    event is NotificationEvent && (event.hasDestination(NotificationEvent.ENGAGEMENT) || event.destinations == 0)
