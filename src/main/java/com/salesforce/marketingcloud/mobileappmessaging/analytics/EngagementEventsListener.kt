/*
 * One callback for each engagement kind that is recorded: the app coming to the foreground, an app
 * open from a push, a push button or image click, and a push received. Each callback gets the
 * event object that carries its details.
 */
package com.salesforce.marketingcloud.mobileappmessaging.analytics

import com.salesforce.marketingcloud.pushmodels.NotificationEvent
import com.salesforce.marketingcloud.pushmodels.PushReceivedEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationForegroundEvent

/**
 * Receives the app-open and push engagement events that are recorded for analytics.
 */
interface EngagementEventsListener {
    fun recordAppOpen(event: OnApplicationForegroundEvent)

    fun recordAppOpenFromPush(event: NotificationEvent)

    fun recordPushButtonClick(event: NotificationEvent)

    fun recordPushImageClick(event: NotificationEvent)

    fun recordPushReceived(event: PushReceivedEvent)
}
