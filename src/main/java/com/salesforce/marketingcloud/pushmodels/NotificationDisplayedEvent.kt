/*
 * Copies every field of the given notification event into a displayed event, optionally with a
 * different userId.
 */
package com.salesforce.marketingcloud.pushmodels

class NotificationDisplayedEvent(
    notificationEvent: NotificationEvent,
    userId: String? = notificationEvent.userId,
) : NotificationEvent(
    notificationEvent.source,
    notificationEvent.destinations,
    notificationEvent.buId,
    notificationEvent.notificationMessage,
    userId,
)
