/*
 * Records user engagement (app opens, push receipts and clicks, in-app message and trigger
 * outcomes, inbox actions) as stored EngagementItem rows and later uploads them in batches. SDK
 * events enter through onEventPublished, which picks a record method. Each record method builds a
 * JSONObject payload, and recordEvent and storeEvent add session and version fields before adding
 * the item to engagementItemStorage. On the sending side, sendAnalytics schedules a job with a
 * batch size, processJob reads a batch from that same storage and sends it, and
 * processEngagementAnalyticsSending deletes the sent rows by id. The only state kept between calls
 * is that storage and the first-app-open flag in modulePreferences.
 */
package com.salesforce.marketingcloud.mobileappmessaging.analytics

import com.salesforce.marketingcloud.inappmessaging.models.IamCompletedEvent
import com.salesforce.marketingcloud.inappmessaging.models.IamDisplayedEvent
import com.salesforce.marketingcloud.inappmessaging.models.IamDownloadedEvent
import com.salesforce.marketingcloud.inappmessaging.models.IamEvent
import com.salesforce.marketingcloud.inappmessaging.models.TriggerEvent
import com.salesforce.marketingcloud.inappmessaging.models.TriggerSuccessEvent
import com.salesforce.marketingcloud.inboxmodels.InboxAnalyticsRow
import com.salesforce.marketingcloud.inboxmodels.InboxDeleteEvent
import com.salesforce.marketingcloud.inboxmodels.InboxInteractionEvent
import com.salesforce.marketingcloud.inboxmodels.InboxInteractionType
import com.salesforce.marketingcloud.inboxmodels.InboxMessageDownloadedEvent
import com.salesforce.marketingcloud.inboxmodels.InboxOpenEvent
import com.salesforce.marketingcloud.inboxmodels.InboxReadEvent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessaging
import com.salesforce.marketingcloud.mobileappmessaging.http.MAMRequests
import com.salesforce.marketingcloud.mobileappmessaging.http.processCode
import com.salesforce.marketingcloud.mobileappmessaging.http.shouldPurgeEvents
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobScheduler
import com.salesforce.marketingcloud.mobileappmessaging.storage.MobileAppMessagingStorageManager
import com.salesforce.marketingcloud.pushmodels.NotificationClickEvent
import com.salesforce.marketingcloud.pushmodels.NotificationEvent
import com.salesforce.marketingcloud.pushmodels.NotificationOpenEvent
import com.salesforce.marketingcloud.pushmodels.PushReceivedEvent
import com.salesforce.marketingcloud.pushmodels.isNotificationEventForDestination
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.DebugEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationForegroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import com.salesforce.marketingcloud.sfmcsdk.components.utils.namedRunnable
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension

import java.util.Date
import java.util.UUID

import org.json.JSONObject

/**
 * storageManager supplies both the engagement item table and the module preferences; sdkComponents
 * supplies the session id, the current identity and the diskIO executor; apiJobManager schedules
 * uploads; networkClient performs them.
 */
class MAMEngagementAnalytics internal constructor(
    private val storageManager: MobileAppMessagingStorageManager,
    private val sdkComponents: SFMCSdkComponents,
    private val apiJobManager: SdkJobScheduler,
    private val networkClient: EngagementAnalyticsNetworkClient
) {

    /**
     * Same payload shape as createFirstAppOpenEvent; the two differ only in the
     * EngagementItem.Type their callers store them under.
     */
    private fun createAppOpenEvent(userIdentifier: String?, propertyBag: JSONObject? = null) =
        createBaseEvent(propertyBag) {
            put(ENGAGEMENT_EVENT_KEY_PARTY_IDENTIFICATION_NUMBER, userIdentifier)
        }

    /**
     * Carries the opened push message's id and the user id, plus the message's property bag when
     * it has one.
     */
    private fun createAppOpenFromPushEvent(
        messageId: String?,
        userIdentifier: String?,
        propertyBag: JSONObject? = null
    ) = createBaseEvent(propertyBag) {
        put(ENGAGEMENT_EVENT_KEY_MESSAGE_ID, messageId)
        put(ENGAGEMENT_EVENT_KEY_PARTY_IDENTIFICATION_NUMBER, userIdentifier)
    }

    /**
     * Common payload for push and app-open events: a fresh UUID eventId, a creation time and the
     * property bag, then the caller's extra fields applied last so they can add keys. With the
     * org.json put(String, Object) used here, a null value removes the key, so a null propertyBag
     * or a null messageId in additionalFields leaves that key out of the payload.
     */
    private fun createBaseEvent(propertyBag: JSONObject? = null, additionalFields: (JSONObject.() -> Unit)? = null): JSONObject {
        return JSONObject().apply {
            put(ENGAGEMENT_EVENT_KEY_EVENT_ID, UUID.randomUUID().toString())
            put("dateTime", Date())
            put(ENGAGEMENT_EVENT_KEY_PROPERTY_BAG, propertyBag)
            additionalFields?.invoke(this)
        }
    }

    /**
     * Same as createBaseEvent but with no propertyBag key at all; used by the in-app, trigger and
     * inbox payloads.
     */
    private fun createBaseEventWithoutPropertyBag(additionalFields: (JSONObject.() -> Unit)? = null): JSONObject {
        return JSONObject().apply {
            put(ENGAGEMENT_EVENT_KEY_EVENT_ID, UUID.randomUUID().toString())
            put("dateTime", Date())
            additionalFields?.invoke(this)
        }
    }

    private fun createFirstAppOpenEvent(userIdentifier: String?, propertyBag: JSONObject? = null) =
        createBaseEvent(propertyBag) {
            put(ENGAGEMENT_EVENT_KEY_PARTY_IDENTIFICATION_NUMBER, userIdentifier)
        }

    /**
     * dismissReason comes from completionTypeToDismissReason. buttonId is written only when
     * non-null, so completions that are not button clicks carry no buttonId key.
     */
    private fun createIamCompletedEvent(
        messageId: String?,
        activityInstanceId: String?,
        dismissReason: Int,
        displayDuration: Long,
        buttonId: String?
    ) = createBaseEventWithoutPropertyBag {
        put("messageId", messageId)
        put("activityInstanceId", activityInstanceId)
        put("dismissReason", dismissReason)
        put("duration", displayDuration)
        if (buttonId != null) {
            put("buttonId", buttonId)
        }
    }

    /**
     * The downloaded payload below has the same two fields; only the stored type differs between
     * them.
     */
    private fun createIamDisplayedEvent(messageId: String?, activityInstanceId: String?) =
        createBaseEventWithoutPropertyBag {
            put("messageId", messageId)
            put("activityInstanceId", activityInstanceId)
        }

    private fun createIamDownloadedEvent(messageId: String?, activityInstanceId: String?) =
        createBaseEventWithoutPropertyBag {
            put("messageId", messageId)
            put("activityInstanceId", activityInstanceId)
        }

    /**
     * Push clicks use the key clickObjectType with value Button, unlike inbox and trigger
     * payloads, which use clickedObjectType.
     */
    private fun createPushButtonClickEvent(
        messageId: String?,
        clickedObjectId: String?,
        userIdentifier: String?,
        propertyBag: JSONObject? = null
    ) = createBaseEvent(propertyBag) {
        put(ENGAGEMENT_EVENT_KEY_MESSAGE_ID, messageId)
        put(ENGAGEMENT_EVENT_KEY_CLICKED_OBJECT_ID, clickedObjectId)
        put(ENGAGEMENT_EVENT_KEY_CLICKED_OBJECT_TYPE, CLICKED_OBJECT_TYPE_BUTTON)
        put(ENGAGEMENT_EVENT_KEY_PARTY_IDENTIFICATION_NUMBER, userIdentifier)
    }

    /**
     * Like the button-click payload, but the object type is the literal image and clickedObjectId
     * is the carousel item's action id.
     */
    private fun createPushImageClickEvent(
        messageId: String?,
        clickedObjectId: String?,
        userIdentifier: String?,
        propertyBag: JSONObject? = null
    ) = createBaseEvent(propertyBag) {
        put(ENGAGEMENT_EVENT_KEY_MESSAGE_ID, messageId)
        put(ENGAGEMENT_EVENT_KEY_CLICKED_OBJECT_ID, clickedObjectId)
        put(ENGAGEMENT_EVENT_KEY_CLICKED_OBJECT_TYPE, "image")
        put(ENGAGEMENT_EVENT_KEY_PARTY_IDENTIFICATION_NUMBER, userIdentifier)
    }

    /**
     * receiptDateUtc is treated as epoch milliseconds and stored as a Date, separate from the
     * dateTime that marks when the payload was built.
     */
    private fun createPushReceivedEvent(
        messageId: String?,
        receiptDateUtc: Long,
        userIdentifier: String?,
        propertyBag: JSONObject? = null
    ) = createBaseEvent(propertyBag) {
        put(ENGAGEMENT_EVENT_KEY_MESSAGE_ID, messageId)
        put(ENGAGEMENT_EVENT_KEY_RECEIPT_DATE_UTC, Date(receiptDateUtc))
        put(ENGAGEMENT_EVENT_KEY_PARTY_IDENTIFICATION_NUMBER, userIdentifier)
    }

    /**
     * Maps trigger fields onto the engagement keys: triggerId becomes clickedObjectId, outcomeId
     * becomes messageId, and outcomeType goes under clickedObjectType. activityInstanceId is added
     * only when non-null.
     */
    private fun createTriggerSuccessEvent(
        triggerId: String?,
        outcomeId: String?,
        outcomeType: String?,
        activityInstanceId: String?
    ) = createBaseEventWithoutPropertyBag {
        put("clickedObjectId", triggerId)
        put("messageId", outcomeId)
        put(INBOX_EVENT_KEY_CLICKED_OBJECT_TYPE, outcomeType)
        if (activityInstanceId != null) {
            put("activityInstanceId", activityInstanceId)
        }
    }

    /**
     * Reads stored items whose types are in EngagementItem.Type.ENGAGEMENT_TYPES and passes
     * batchSize on to storage; this is the batch that processJob sends.
     */
    private fun getReadyToSendEngagementItems(batchSize: Int): List<EngagementItem> {
        return storageManager.engagementItemStorage.getAllItemsByItemType(
            EngagementItem.Type.ENGAGEMENT_TYPES,
            batchSize = batchSize
        )
    }

    /**
     * Only events produced by this module are recorded; in-app events from any other producer are
     * dropped without a log.
     */
    private fun handleIamEvents(event: IamEvent) {
        if (event.source != Event.Producer.MAM_MODULE) {
            return
        }

        when (event) {
            is IamDisplayedEvent -> {
                recordEvent(
                    eventType = INAPP_DISPLAYED_EVENT,
                    logMessage = "Recording IAM displayed event for message: ${event.message.id}",
                    errorMessage = "Failed to record IAM displayed event"
                ) {
                    createIamDisplayedEvent(event.message.id, event.message.activityInstanceId)
                }
            }
            is IamDownloadedEvent -> {
                recordEvent(
                    eventType = INAPPRECEIVED_EVENT,
                    logMessage = "Recording IAM downloaded event for message: ${event.message.id}",
                    errorMessage = "Failed to record IAM downloaded event"
                ) {
                    createIamDownloadedEvent(event.message.id, event.message.activityInstanceId)
                }
            }
            is IamCompletedEvent -> {
                recordEvent(
                    eventType = INAPP_COMPLETED_EVENT,
                    logMessage = "Recording IAM completed event for message: ${event.message.id}, completion type: ${event.completionEvent.type}",
                    errorMessage = "Failed to record IAM completed event"
                ) {
                    createIamCompletedEvent(
                        event.message.id,
                        event.message.activityInstanceId,
                        completionTypeToDismissReason(event.completionEvent.type),
                        event.completionEvent.displayDuration,
                        event.completionEvent.button?.id
                    )
                }
            }
            else -> {
                // Other IamEvent subtypes are logged at debug level only and produce no stored
                // item.
                SdkLogger.MAM.d(TAG) { "Received IAM event: $event" }
            }
        }
    }

    /**
     * Only TriggerSuccessEvent is recorded; the when has no else, so every other TriggerEvent
     * subtype is ignored silently.
     */
    private fun handleTriggerEvents(triggerEvent: TriggerEvent) {
        if (triggerEvent.source != Event.Producer.MAM_MODULE) {
            return
        }

        when (triggerEvent) {
            is TriggerSuccessEvent -> {
                recordEvent(
                    eventType = INAPPTRIGGERED_EVENT,
                    logMessage = "Recording trigger success event for trigger: ${triggerEvent.triggerId}, outcome: ${triggerEvent.outcomeId}",
                    errorMessage = "Failed to record trigger success event"
                ) {
                    createTriggerSuccessEvent(
                        triggerEvent.triggerId,
                        triggerEvent.outcomeId,
                        triggerEvent.outcomeType,
                        triggerEvent.activityInstanceId
                    )
                }
            }
        }
    }

    /**
     * The preference defaults to true when it has never been written, so the first foreground
     * event after install, or after preferences are cleared, reports true; onEventPublished writes
     * false once it records the first open.
     */
    private fun isFirstAppOpen(): Boolean {
        val preferences = storageManager.modulePreferences
        return preferences.getBoolean(KEY_FIRST_APP_OPEN_SENT, true)
    }

    /**
     * Sends one batch and decides whether to delete it. Example: items with ids 4 and 7 give
     * itemIds "4,7", which goes to the client and, when shouldPurgeEvents is true, to
     * purgeSentItems. That happens both on success and on a rejection the response marks as
     * purgeable. Otherwise the rows stay in storage for a later job. The JobResult comes from
     * processCode; any exception becomes RETRY.
     */
    private fun processEngagementAnalyticsSending(engagementItems: List<EngagementItem>): JobResult {
        return try {
            // Items with a null id are left out of the id list, so they are sent but can never be
            // purged by this path.
            val itemIds = engagementItems.mapNotNull { it.id?.toString() }.joinToString(",")
            val response = networkClient.sendEngagementAnalytics(engagementItems, itemIds, MAMRequests.ENGAGEMENT)

            if (response.shouldPurgeEvents()) {
                if (response.isSuccessful) {
                    SdkLogger.MAM.d(TAG) { "Successfully sent ${engagementItems.size} engagement analytics items." }
                } else {
                    SdkLogger.MAM.e(TAG) { "Server rejected ${engagementItems.size} engagement analytics items as invalid (code ${response.code}); deleting them to prevent repeated futile requests." }
                }
                purgeSentItems(itemIds)
            } else {
                SdkLogger.MAM.e(TAG) { "Failed to send engagement analytics items. Response code: ${response.code}" }
            }

            response.processCode()
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to process engagement analytics sending" }
            JobResult.RETRY
        }
    }

    /**
     * Deletes rows by the comma-joined id list built in processEngagementAnalyticsSending. A blank
     * list, for example when every item had a null id, logs a warning and deletes nothing. Delete
     * failures are logged and not rethrown, so the job's result still follows the HTTP response.
     */
    private fun purgeSentItems(itemIds: String) {
        if (itemIds.isBlank()) {
            SdkLogger.MAM.w(TAG) { "No item IDs provided for deletion" }
            return
        }

        try {
            // Splitting "4,7" gives ["4", "7"]; ids stay strings, as the storage delete takes
            // them.
            val ids = itemIds.split(",").toTypedArray()
            storageManager.engagementItemStorage.deleteItems(ids)
            SdkLogger.MAM.d(TAG) { "Successfully purged ${ids.size} engagement items" }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to purge engagement items with IDs: $itemIds" }
        }
    }

    /**
     * Shared entry for every record path: it logs, builds the payload lazily through eventCreator,
     * and stores it time-stamped with the current time. Exceptions from eventCreator are caught
     * here, so one bad event never reaches the caller. userIdentifier is kept on the item itself,
     * apart from any copy inside the payload.
     */
    private fun recordEvent(
        eventType: EngagementItem.Type,
        logMessage: String,
        errorMessage: String,
        userIdentifier: String? = null,
        eventCreator: () -> JSONObject
    ) {
        try {
            SdkLogger.MAM.d(TAG) { logMessage }
            storeEvent(eventType, eventCreator(), Date(), userIdentifier)
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { errorMessage }
        }
    }

    /**
     * Inbox events from other producers are dropped. The optional click fields and the row's
     * requestId are added only when non-null. Example: a CTA tap stores messageId, clickedObjectId
     * equal to the message id, and clickedObjectType CTA, with no clickedObjectText.
     */
    private fun recordInboxEvent(
        type: EngagementItem.Type,
        source: Event.Producer,
        row: InboxAnalyticsRow,
        clickedObjectId: String? = null,
        clickedObjectType: String? = null,
        clickedObjectText: String? = null
    ) {
        if (source != Event.Producer.MAM_MODULE) return
        recordEvent(
            eventType = type,
            logMessage = "Recording $type for inbox message: ${row.messageId}",
            errorMessage = "Failed to record $type",
            userIdentifier = null
        ) {
            createBaseEventWithoutPropertyBag {
                put(ENGAGEMENT_EVENT_KEY_MESSAGE_ID, row.messageId)
                row.requestId?.let { id -> put(ENGAGEMENT_EVENT_KEY_REQUEST_ID, id) }
                clickedObjectId?.let { id -> put(ENGAGEMENT_EVENT_KEY_CLICKED_OBJECT_ID, id) }
                clickedObjectType?.let { value -> put(INBOX_EVENT_KEY_CLICKED_OBJECT_TYPE, value) }
                clickedObjectText?.let { value -> put(INBOX_EVENT_KEY_CLICKED_OBJECT_TEXT, value) }
            }
        }
    }

    /**
     * Flattens the payload JSON into a mutable map, then adds sessionId, sdkVersion and
     * appVersion. Because these are assigned after the conversion, they overwrite any payload keys
     * with the same names. Items start with status 0 and a timeStamp equal to eventTime in
     * milliseconds. Failures are logged and swallowed.
     */
    private fun storeEvent(
        eventType: EngagementItem.Type,
        statsEvent: JSONObject,
        eventTime: Date,
        userIdentifier: String?
    ) {
        try {
            val data = with(SFMCExtension) { statsEvent.toMap() }.toMutableMap()
            data["sessionId"] = sdkComponents.sessionManager.sessionId
            data[KEY_SDK_VERSION] = MobileAppMessaging.sdkVersionName
            data[KEY_APP_VERSION] = MobileAppMessaging.appVersionName

            // Every item is stored under Event.Category.ENGAGEMENT whatever its type; the type
            // decides whether getReadyToSendEngagementItems picks it up.
            val item = EngagementItem(
                eventType = eventType,
                category = Event.Category.ENGAGEMENT,
                timeStamp = eventTime.time,
                status = 0,
                payload = data,
                userIdentifier = userIdentifier
            )
            storageManager.engagementItemStorage.add(item)
            SdkLogger.MAM.d(TAG) { "Stored event type ${eventType.name} successfully" }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to store event type ${eventType.name}" }
        }
    }

    /**
     * Public entry for SDK events. Notification events not meant for destination 2, as checked by
     * isNotificationEventForDestination, return at once on the caller's thread. Every other event
     * is dispatched inside the runnable given to the diskIO executor, so storage reads and writes
     * happen there. Events that match no branch record nothing.
     */
    fun onEventPublished(event: SdkEvent) {
        try {
            if (event is NotificationEvent &&
                !event.isNotificationEventForDestination(2)
            ) {
                return
            }

            sdkComponents.executors.diskIO.namedRunnable("onEventPublished_handling") {
                when {
                    event is OnApplicationForegroundEvent -> {
                        // Checks the flag, records the first open, then writes false through
                        // apply, so later foreground events go to recordAppOpen.
                        if (isFirstAppOpen()) {
                            recordFirstAppOpen(event)
                            val editor = storageManager.modulePreferences.edit()
                            editor.putBoolean(KEY_FIRST_APP_OPEN_SENT, false)
                            editor.apply()
                        } else {
                            recordAppOpen(event)
                        }
                    }
                    event is PushReceivedEvent -> {
                        recordPushReceived(event)
                    }
                    event is NotificationClickEvent -> {
                        // Only the carousel-image and button action types are recorded; a click
                        // with any other actionType stores nothing.
                        when (event.actionType) {
                            "com.salesforce.marketingcloud.notifications.CAROUSEL_IMAGE_CLICK" -> recordPushImageClick(event)
                            "com.salesforce.marketingcloud.notifications.BUTTON_CLICK" -> recordPushButtonClick(event)
                        }
                    }
                    event is NotificationOpenEvent -> {
                        recordAppOpenFromPush(event)
                    }
                    event is IamEvent -> {
                        handleIamEvents(event)
                    }
                    event is TriggerEvent -> {
                        handleTriggerEvents(event)
                    }
                    // Inbox messaging events
                    event is InboxMessageDownloadedEvent -> {
                        recordInboxEvent(EngagementItem.Type.INBOX_RECEIVED, event.source, event.row)
                    }
                    event is InboxOpenEvent -> {
                        recordInboxEvent(EngagementItem.Type.INBOX_OPEN, event.source, event.row)
                    }
                    event is InboxInteractionEvent -> {
                        val row = event.row
                        when (event.interaction.type) {
                            // A CTA interaction uses the message's own id as clickedObjectId,
                            // since it has no separate object id.
                            InboxInteractionType.CTA -> {
                                recordInboxEvent(
                                    EngagementItem.Type.INBOX_INTERACTED, event.source, row,
                                    clickedObjectId = row.messageId,
                                    clickedObjectType = CLICKED_OBJECT_TYPE_CTA
                                )
                            }
                            InboxInteractionType.BUTTON -> {
                                val buttonText = (event).buttonText
                                // A button interaction is stored only when the event resolved the
                                // button's text; without it, only a debug line is written.
                                if (buttonText != null) {
                                    recordInboxEvent(
                                        EngagementItem.Type.INBOX_INTERACTED, event.source, row,
                                        clickedObjectId = event.interaction.id,
                                        clickedObjectType = CLICKED_OBJECT_TYPE_BUTTON,
                                        clickedObjectText = buttonText
                                    )
                                } else {
                                    SdkLogger.MAM.d(TAG) {
                                        "Inbox button ${event.interaction.id} not found on message ${row.messageId}; INBOX_INTERACTED not recorded"
                                    }
                                }
                            }
                        }
                    }
                    event is InboxReadEvent -> {
                        // Read and delete events can cover several rows, and each row becomes its
                        // own item; an empty rows list stores nothing.
                        for (row in event.rows) {
                            recordInboxEvent(EngagementItem.Type.INBOX_READ, event.source, row)
                        }
                    }
                    event is InboxDeleteEvent -> {
                        for (row in event.rows) {
                            recordInboxEvent(EngagementItem.Type.INBOX_DELETE, event.source, row)
                        }
                    }
                    // The source test is part of the branch condition, so debug events from other
                    // producers fall through and do nothing.
                    event is DebugEvent && event.source == Event.Producer.MAM_MODULE -> {
                        SdkLogger.MAM.d(TAG) { "Received debug event: $event" }
                    }
                }
            }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to process SDK event: ${event::class.java.simpleName}" }
        }
    }

    /**
     * Job handler for the upload scheduled by sendAnalytics. An empty batch returns SUCCESS
     * without a network call. Otherwise the result of processEngagementAnalyticsSending is logged
     * and returned unchanged.
     */
    internal fun processJob(jobConfig: JobConfig): JobResult {
        return try {
            // The extras value must be an Int. Example: batch_size = 50 gives 50, but a missing
            // key or the string "50" fails the cast and gives DEFAULT_BATCH_SIZE.
            val batchSize = jobConfig.extras?.get(KEY_BATCH_SIZE) as? Int ?: DEFAULT_BATCH_SIZE
            val itemsToSend = getReadyToSendEngagementItems(batchSize)

            if (itemsToSend.isEmpty()) {
                return JobResult.SUCCESS
            }

            val result = processEngagementAnalyticsSending(itemsToSend)

            if (result == JobResult.SUCCESS) {
                SdkLogger.MAM.d(TAG) { "Successfully processed engagement analytics job" }
            } else {
                SdkLogger.MAM.w(TAG) { "Failed to process engagement analytics job $result" }
            }

            result
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error processing engagement analytics job: ${e.message}" }
            // Exceptions that escape here, such as a failing storage read, give FAILURE, whereas
            // an exception while sending is turned into RETRY inside
            // processEngagementAnalyticsSending.
            JobResult.FAILURE
        }
    }

    /**
     * The event argument is unused; the user identifier is read from the current identity at
     * recording time and stored both on the item and in the payload.
     */
    fun recordAppOpen(_event: OnApplicationForegroundEvent) {
        val partyIdentificationNumber = sdkComponents.identityManager.identity.partyIdentificationNumber
        recordEvent(
            eventType = APP_OPEN_EVENT,
            logMessage = "Recording app open event",
            errorMessage = "Failed to record app open event",
            userIdentifier = partyIdentificationNumber
        ) {
            createAppOpenEvent(partyIdentificationNumber)
        }
    }

    /**
     * Stored as APP_OPEN_FROM_PUSH_EVENT, which is EngagementItem.Type.OPEN. The message's
     * propertyBag map, when present, is wrapped in a JSONObject so it nests in the payload.
     */
    fun recordAppOpenFromPush(event: NotificationEvent) {
        recordEvent(
            eventType = APP_OPEN_FROM_PUSH_EVENT,
            logMessage = "Recording app open from push event for message: ${event.notificationMessage.id}",
            errorMessage = "Failed to record app open from push event",
            userIdentifier = event.userId
        ) {
            createAppOpenFromPushEvent(
                event.notificationMessage.id,
                event.userId,
                event.notificationMessage.propertyBag?.let { JSONObject(it) }
            )
        }
    }

    /**
     * Same flow as recordAppOpen but stored under FIRST_APP_OPEN_EVENT; onEventPublished calls it
     * only while isFirstAppOpen is true.
     */
    fun recordFirstAppOpen(_event: OnApplicationForegroundEvent) {
        val partyIdentificationNumber = sdkComponents.identityManager.identity.partyIdentificationNumber
        recordEvent(
            eventType = FIRST_APP_OPEN_EVENT,
            logMessage = "Recording first app open event",
            errorMessage = "Failed to record first app open event",
            userIdentifier = partyIdentificationNumber
        ) {
            createFirstAppOpenEvent(partyIdentificationNumber)
        }
    }

    /**
     * actionItemId becomes clickedObjectId, so the payload names which button was pressed.
     */
    fun recordPushButtonClick(event: NotificationClickEvent) {
        recordEvent(
            eventType = PUSH_BUTTON_CLICK_EVENT,
            logMessage = "Recording push button click event for message: ${event.notificationMessage.id}, button: ${event.actionItemId}",
            errorMessage = "Failed to record push button click event",
            userIdentifier = event.userId
        ) {
            createPushButtonClickEvent(
                event.notificationMessage.id,
                event.actionItemId,
                event.userId,
                event.notificationMessage.propertyBag?.let { JSONObject(it) }
            )
        }
    }

    /**
     * Reached only for the carousel-image action type; actionItemId identifies the clicked
     * carousel item.
     */
    fun recordPushImageClick(event: NotificationClickEvent) {
        recordEvent(
            eventType = PUSH_IMAGE_CLICK_EVENT,
            logMessage = "Recording push image click event for message: ${event.notificationMessage.id}, item: ${event.actionItemId}",
            errorMessage = "Failed to record push image click event",
            userIdentifier = event.userId
        ) {
            createPushImageClickEvent(
                event.notificationMessage.id,
                event.actionItemId,
                event.userId,
                event.notificationMessage.propertyBag?.let { JSONObject(it) }
            )
        }
    }

    /**
     * A push with a null messageType is logged and not recorded; any non-null type is stored as
     * PUSH_RECEIVED_EVENT.
     */
    fun recordPushReceived(event: PushReceivedEvent) {
        if (event.messageType != null) {
            recordEvent(
                eventType = PUSH_RECEIVED_EVENT,
                logMessage = "Recording push received event for message: ${event.notificationMessage.id}",
                errorMessage = "Failed to record push received event",
                userIdentifier = event.userId
            ) {
                createPushReceivedEvent(
                    event.notificationMessage.id,
                    event.receivedTimestamp,
                    event.userId,
                    event.notificationMessage.propertyBag?.let { JSONObject(it) }
                )
            }
        } else {
            SdkLogger.MAM.d(TAG) { "Unknown Push Message Type, Push Received will not be processed" }
        }
    }

    /**
     * Only schedules the upload; sending happens later in processJob, which reads the batch_size
     * key back from the job's extras. A scheduling failure is logged and not rethrown.
     */
    fun sendAnalytics(batchSize: Int = DEFAULT_BATCH_SIZE) {
        try {
            apiJobManager.scheduleEngagement(
                mapOf(
                    KEY_BATCH_SIZE to batchSize,
                    "request_name" to "ENGAGEMENT"
                )
            )
            SdkLogger.MAM.d(TAG) { "Scheduled engagement analytics job with batch size $batchSize" }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to schedule engagement analytics sending" }
        }
    }

    /**
     * Deletes all engagement items through the storageManager passed in here, not the one held by
     * the constructor, and only when clearData is true; otherwise it does nothing.
     */
    fun shutDown(storageManager: MobileAppMessagingStorageManager, clearData: Boolean) {
        if (clearData) {
            try {
                storageManager.engagementItemStorage.deleteAll()
                SdkLogger.MAM.d(TAG) { "Cleared all MAM engagement analytics data" }
            } catch (e: Exception) {
                SdkLogger.MAM.e(TAG, e) { "Failed to clear MAM engagement analytics data" }
            }
        }
    }

    companion object {
        private const val KEY_BATCH_SIZE = "batch_size"
        /**
         * Used both as sendAnalytics' default and as processJob's fallback when the job's extras
         * give no Int batch size.
         */
        private const val DEFAULT_BATCH_SIZE = 999
        private const val TAG = "MAMEngagementAnalytics"
        /**
         * Public key of the modulePreferences boolean read by isFirstAppOpen; true or absent means
         * the first open has not been recorded yet.
         */
        const val KEY_FIRST_APP_OPEN_SENT = "first_app_open_sent"
        private const val KEY_APP_VERSION = "appVersion"
        private const val KEY_SDK_VERSION = "sdkVersion"

        private const val ENGAGEMENT_EVENT_KEY_EVENT_ID = "eventId"
        private const val ENGAGEMENT_EVENT_KEY_RECEIPT_DATE_UTC = "receiptDateUtc"
        private const val ENGAGEMENT_EVENT_KEY_PROPERTY_BAG = "propertyBag"
        private const val ENGAGEMENT_EVENT_KEY_PARTY_IDENTIFICATION_NUMBER = "partyIdentificationNumber"
        private const val ENGAGEMENT_EVENT_KEY_MESSAGE_ID = "messageId"
        private const val ENGAGEMENT_EVENT_KEY_CLICKED_OBJECT_ID = "clickedObjectId"
        /**
         * Key used by the push click payloads, whose text differs from
         * INBOX_EVENT_KEY_CLICKED_OBJECT_TYPE.
         */
        private const val ENGAGEMENT_EVENT_KEY_CLICKED_OBJECT_TYPE = "clickObjectType"
        private const val ENGAGEMENT_EVENT_KEY_REQUEST_ID = "requestId"

        private const val INBOX_EVENT_KEY_CLICKED_OBJECT_TEXT = "clickedObjectText"
        /**
         * Key used by inbox and trigger payloads for the kind of object clicked.
         */
        private const val INBOX_EVENT_KEY_CLICKED_OBJECT_TYPE = "clickedObjectType"

        private const val CLICKED_OBJECT_TYPE_BUTTON = "Button"
        private const val CLICKED_OBJECT_TYPE_CTA = "CTA"

        /**
         * Maps the in-app completion type to the numeric dismissReason: autoDismissed gives 1,
         * buttonClicked gives 2, and any other string, including an empty one, gives 3.
         */
        private fun completionTypeToDismissReason(type: String): Int {
            return when (type) {
                "autoDismissed" -> 1
                "buttonClicked" -> 2
                else -> 3
            }
        }

        /**
         * Names each record path uses for its stored type; push app-opens use OPEN and push
         * receipts use RECEIVED.
         */
        val FIRST_APP_OPEN_EVENT = EngagementItem.Type.FIRST_APP_OPEN
        val APP_OPEN_EVENT = EngagementItem.Type.APP_OPEN
        val APP_OPEN_FROM_PUSH_EVENT = EngagementItem.Type.OPEN
        val PUSH_RECEIVED_EVENT = EngagementItem.Type.RECEIVED
        val PUSH_IMAGE_CLICK_EVENT = EngagementItem.Type.IMAGE_CLICK
        val PUSH_BUTTON_CLICK_EVENT = EngagementItem.Type.BUTTON_CLICK
        val INAPP_DISPLAYED_EVENT = EngagementItem.Type.INAPP_DISPLAYED
        val INAPPRECEIVED_EVENT = EngagementItem.Type.INAPP_RECEIVED
        val INAPP_COMPLETED_EVENT = EngagementItem.Type.INAPP_COMPLETED
        val INAPPTRIGGERED_EVENT = EngagementItem.Type.INAPP_TRIGGERED
    }
}
