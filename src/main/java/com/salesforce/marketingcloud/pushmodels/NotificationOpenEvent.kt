/*
 * Wraps an existing NotificationEvent as an open event. It copies its source, destinations, buId
 * and message, and userId can be overridden.
 */
package com.salesforce.marketingcloud.pushmodels

class NotificationOpenEvent(
    notificationEvent: NotificationEvent,
    userId: String? = notificationEvent.userId
) : NotificationEvent(notificationEvent.source,
                notificationEvent.destinations,
                notificationEvent.buId,
                notificationEvent.notificationMessage,
                userId
)
