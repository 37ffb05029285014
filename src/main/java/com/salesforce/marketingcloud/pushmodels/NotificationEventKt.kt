/*
 * Extension helpers that turn a NotificationEvent into its click, displayed, open or push-received
 * form. Each copies the event and keeps its userId unless another is passed. A destination check
 * for any SdkEvent is also included.
 */
@file:JvmName("NotificationEventKt")

package com.salesforce.marketingcloud.pushmodels

import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent

/**
 * False for anything that is not a NotificationEvent; destination must be a single bit, since
 * destinationSet holds only single-bit values, so 3 never matches.
 */
fun SdkEvent.isNotificationEventForDestination(destination: Int): Boolean =
    this is NotificationEvent && destinationSet.contains(destination)

fun NotificationEvent.toNotificationClickEvent(
    actionType: String,
    actionItemId: String,
    title: String?,
    userId: String? = this.userId,
) = NotificationClickEvent(
    this,
    actionType,
    actionItemId,
    title,
    userId,
)

fun NotificationEvent.toNotificationDisplayedEvent(
    userId: String? = this.userId,
) = NotificationDisplayedEvent(
    this,
    userId,
)

fun NotificationEvent.toNotificationOpenEvent(
    userId: String? = this.userId,
) = NotificationOpenEvent(
    this,
    userId,
)

fun NotificationEvent.toPushReceivedEvent(
    receivedTimestamp: Long,
    sentTimestamp: Long,
    messageType: String?,
    pushData: Map<String, String>?,
    userId: String? = this.userId,
) = PushReceivedEvent(
    this,
    receivedTimestamp,
    sentTimestamp,
    messageType,
    pushData,
    userId,
)
