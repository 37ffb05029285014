/*
 * Turns tracked SDK events into stored custom-event engagement items, then sends them to the
 * server in batches and deletes the sent rows. recordCustomEvent stores an event only if
 * engagement events are enabled and the event's name is in the active list. After each store it
 * runs the count-based threshold check. processEvent also schedules a send job on app foreground
 * or background events, and that job later calls processJob. The batch_size extra written by
 * scheduleCustomEvents is the same one processJob reads back. All reads, writes and deletes go
 * through the engagement item storage, filtered to the single custom-event type.
 */
package com.salesforce.marketingcloud.mobileappmessaging.analytics

import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessaging
import com.salesforce.marketingcloud.mobileappmessaging.appconfig.AppConfigComponent
import com.salesforce.marketingcloud.mobileappmessaging.http.MAMRequests
import com.salesforce.marketingcloud.mobileappmessaging.http.processCode
import com.salesforce.marketingcloud.mobileappmessaging.http.shouldPurgeEvents
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobScheduler
import com.salesforce.marketingcloud.mobileappmessaging.storage.MobileAppMessagingStorageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.Priority
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationBackgroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationForegroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.TrackedEvent
import java.util.Date

/**
 * Handler for custom engagement events in MobileAppMessaging SDK
 * This class processes TrackedEvents and detect normal or high priority
 * saves and sends the custom events to te server.
 */
class MAMCustomEngagementEvent internal constructor(
    private val storageManager: MobileAppMessagingStorageManager,
    private val sdkComponents: SFMCSdkComponents,
    private val apiJobManager: SdkJobScheduler,
    private val networkClient: EngagementAnalyticsNetworkClient,
    private val appConfigComponent: AppConfigComponent,
    private val onThresholdReached: () -> Unit
) {
    /**
     * Key strings shared by the scheduling extras (batch_size) and the stored payload map
     * (eventName, eventId and the rest).
     */
    companion object {
        private const val TAG = "MAMCustomEventAnalytics"
        private const val DEFAULT_BATCH_SIZE = 999 // Max items to fetch at once
        private const val KEY_BATCH_SIZE = "batch_size"

        private const val KEY_SDK_VERSION = "sdkVersion"
        private const val KEY_APP_VERSION = "appVersion"

        private const val KEY_EVENT_NAME = "eventName"
        private const val KEY_EVENT_ID = "eventId"
        private const val KEY_CUSTOM_ATTRIBUTES = "customAttributes"
        private const val KEY_SESSION_ID = "sessionId"


        /**
         * The only item type this class queries, stores and clears, so other engagement item types
         * in the same storage are never touched here.
         */
        private val CUSTOM_EVENT_TYPE = EngagementItem.Type.CUSTOM_EVENT
    }

    /**
     * Checks if the count-based threshold has been reached and triggers a flush if so.
     * This should be called after storing a custom event.
     */
    private fun checkCountBasedThreshold() {
        try {
            // A null threshold turns the count trigger off entirely; any non-null value is
            // compared against the stored total.
            val countBasedThreshold = appConfigComponent.getCountBasedThreshold()

            if (countBasedThreshold == null) {
                SdkLogger.MAM.d(TAG) { "Count-based trigger is disabled" }
                return
            }

            // This counts every stored custom event, not just the one added, so rows left unsent
            // by earlier failures also count toward the threshold.
            val currentCount = storageManager.engagementItemStorage.getCustomEventCount()

            SdkLogger.MAM.d(TAG) {
                "Count-based check: $currentCount/$countBasedThreshold custom events"
            }

            // Uses >= so the callback fires on reaching the threshold and again on every store
            // after it. For example, with a threshold of 50, counts 49 → no flush, 50 → flush, 51
            // → flush.
            if (currentCount >= countBasedThreshold) {
                SdkLogger.MAM.d(TAG) {
                    "Count-based threshold reached ($currentCount >= $countBasedThreshold), triggering flush"
                }
                onThresholdReached()
            }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to check count-based threshold: ${e.message}" }
        }
    }

    /**
     * Converts a job ID string to the corresponding MAMRequests enum value.
     */
    private fun convertJobIdToMAMRequest(jobId: String): MAMRequests? {
        // this won't throw error thanks to Kotlin
        val requestType = runCatching { MAMRequests.valueOf(jobId) }

        requestType.onFailure {
            SdkLogger.MAM.w(TAG) { "Invalid MAMRequests value: $jobId" }
        }

        // Yields null for any string that is not exactly an enum constant name, and processJob
        // treats that null as a failed job.
        return requestType.getOrNull()
    }

    private fun getReadyToSendCustomEventItems(batchSize: Int): List<EngagementItem> {
        // Returns at most batchSize custom-event rows; other item types are excluded by the type
        // filter.
        return storageManager.engagementItemStorage.getAllItemsByItemType(
            arrayOf(CUSTOM_EVENT_TYPE),
            batchSize
        )
    }

    private fun processCustomEventAnalyticsSending(
        customEventItems: List<EngagementItem>,
        requestType: MAMRequests
    ): JobResult {
        return try {
            // Items without an id are dropped from the list, so they are sent but never purged.
            // For example, ids 3, null and 7 give "3,7".
            val itemIds = customEventItems.mapNotNull { it.id?.toString() }.joinToString(",")

            val response =
                networkClient.sendEngagementAnalytics(customEventItems, itemIds, requestType)

            // Rows are deleted both on success and on rejected responses, so a server rejection
            // does not keep resending the same batch.
            if (response.shouldPurgeEvents()) {
                if (response.isSuccessful) {
                    SdkLogger.MAM.d(TAG) { "Successfully sent ${customEventItems.size} custom event analytics items." }
                } else {
                    SdkLogger.MAM.e(TAG) { "Server rejected ${customEventItems.size} custom event analytics items as invalid (code ${response.code}); deleting them to prevent repeated futile requests." }
                }
                purgeSentItems(itemIds)
            } else {
                SdkLogger.MAM.e(TAG) { "Failed to send custom event analytics items. Response code: ${response.code}" }
            }

            // The job result comes from the response code alone; a failure inside purgeSentItems
            // is logged there and does not change it.
            response.processCode()
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to process custom event analytics sending" }
            // Exceptions here (for example network errors) map to RETRY, unlike processJob's own
            // catch, which maps to FAILURE.
            JobResult.RETRY
        }
    }

    private fun purgeSentItems(itemIds: String) {
        // An empty batch, or one where every id was null, joins to an empty string, so nothing is
        // deleted.
        if (itemIds.isBlank()) {
            SdkLogger.MAM.w(TAG) { "No item IDs provided for deletion" }
            return
        }

        try {
            // This reverses the join done before sending: "3,7" becomes the array ["3", "7"] of
            // ids to delete.
            val itemIdArray = itemIds.split(",").toTypedArray()
            storageManager.engagementItemStorage.deleteItems(itemIdArray)
            SdkLogger.MAM.d(TAG) { "Successfully purged ${itemIdArray.size} custom event items" }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to purge custom event items with IDs: $itemIds" }
        }
    }

    /**
     * Processes SDK events and handles custom event analytics
     * @param event The SDK event to process
     * @return EVENT_NOT_SAVED (0), EVENT_SAVED_WITH_NORMAL_PRIORITY (1), EVENT_SAVED_WITH_HIGH_PRIORITY (2)
     */
    fun processEvent(event: SdkEvent): Int {
        return try {
            SdkLogger.MAM.d(TAG) { "Custom event handler received event: ${event::class.java.simpleName}" }

            when (event) {
                is TrackedEvent -> {
                    // The return inside try exits processEvent directly with 0 when config or
                    // storage skipped the event.
                    val wasStored = recordCustomEvent(event)
                    if (!wasStored) return EVENT_NOT_SAVED

                    // Only HIGH priority asks the caller for an immediate flush; every other
                    // priority is reported as normal (1).
                    if (event.priority == Priority.HIGH) {
                        SdkLogger.MAM.d(TAG) { "High-priority event '${event.name}' recorded, needs immediate flush" }
                        EVENT_SAVED_WITH_HIGH_PRIORITY
                    } else {
                        EVENT_SAVED_WITH_NORMAL_PRIORITY
                    }
                }

                is OnApplicationForegroundEvent, is OnApplicationBackgroundEvent -> {
                    // Lifecycle events only schedule a send job; they are never stored, so they
                    // always return 0.
                    scheduleCustomEvents()
                    EVENT_NOT_SAVED
                }

                else -> EVENT_NOT_SAVED
            }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to process SDK event: ${event::class.java.simpleName}" }
            EVENT_NOT_SAVED
        }
    }

    /**
     * Processes a JobConfig by extracting necessary data
     * @param jobConfig The job configuration to process
     * @return JobResult indicating the outcome of processing
     */
    internal fun processJob(jobConfig: JobConfig): JobResult {
        return try {
            // A missing extras map, a missing key or a non-Int value all fall back to 999.
            val batchSize = jobConfig.extras?.get(KEY_BATCH_SIZE) as? Int ?: DEFAULT_BATCH_SIZE
            val customEventItems = getReadyToSendCustomEventItems(batchSize)

            // An empty store returns SUCCESS before the job id is checked, so an invalid id goes
            // unnoticed when there is nothing to send.
            if (customEventItems.isEmpty()) {
                SdkLogger.MAM.d(TAG) { "No custom events to send" }
                return JobResult.SUCCESS
            }

            // Convert jobId string to MAMRequests enum and process the results
            val response = jobConfig.jobId?.let { jobIdString ->
                convertJobIdToMAMRequest(jobIdString)?.let { requestType ->
                    processCustomEventAnalyticsSending(customEventItems, requestType)
                        .let {
                            when (it) {
                                JobResult.SUCCESS -> {
                                    SdkLogger.MAM.d(TAG) { "Successfully processed custom event analytics job" }
                                    it
                                }

                                else -> {
                                    SdkLogger.MAM.w(TAG) { "Failed to process custom event analytics job: $it" }
                                    it
                                }
                            }
                        }
                }
            } ?: run {
                // Reached both when jobId is null and when it does not name a MAMRequests value,
                // because the inner let then yields null.
                SdkLogger.MAM.e(TAG) { "Invalid or null job ID: ${jobConfig.jobId}" }
                JobResult.FAILURE
            }

            response
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error processing custom event analytics job: ${e.message}" }
            JobResult.FAILURE
        }
    }

    /**
     * Records a custom event to the database
     * @param event The TrackedEvent to record
     * @return true if the event was successfully stored, false if skipped or failed
     */
    fun recordCustomEvent(event: TrackedEvent): Boolean {
        return try {
            SdkLogger.MAM.d(TAG) { "Recording custom event: ${event.name}" }

            // Get engagement event configuration
            val engagementEventConfig = appConfigComponent.getEventConfig()

            // Events are dropped, not queued, while engagement events are disabled, so they cannot
            // be sent later once the flag turns on.
            if (!engagementEventConfig.enableEngagementEvents) {
                SdkLogger.MAM.d(TAG) { "Skipping custom event '${event.name}' - engagement events are disabled" }
                return false
            }

            val activeEvents = engagementEventConfig.activeEvents

            // Check if this event is in the activeEvents list
            val isActiveEvent =
                activeEvents.any { it.eventName.equals(event.name, ignoreCase = true) }

            if (!isActiveEvent) {
                SdkLogger.MAM.d(TAG) { "Skipping custom event '${event.name}' - event not in active events list" }
                return false
            }

            // The session id and the version names are captured at record time, not at send time.
            val eventAttributesMap = mapOf(
                KEY_EVENT_NAME to event.name,
                KEY_EVENT_ID to event.eventId,
                KEY_CUSTOM_ATTRIBUTES to event.attributes,
                KEY_SESSION_ID to sdkComponents.sessionManager.getSessionId(),
                KEY_SDK_VERSION to MobileAppMessaging.sdkVersionName,
                KEY_APP_VERSION to MobileAppMessaging.appVersionName
            )

            // The timestamp is epoch milliseconds at storage, and the user identifier is taken
            // from the identity at that moment.
            val item = EngagementItem(
                eventType = CUSTOM_EVENT_TYPE,
                category = Event.Category.ENGAGEMENT,
                timeStamp = Date().time,
                status = 0,
                payload = eventAttributesMap,
                userIdentifier = sdkComponents.identityManager.identity.partyIdentificationNumber
            )
            // If this add throws, the catch below returns false and the threshold check is
            // skipped.
            storageManager.engagementItemStorage.add(item)

            SdkLogger.MAM.d(TAG) { "Stored custom event '${event.name}' successfully" }

            // Check count-based threshold
            checkCountBasedThreshold()

            true
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to store custom event '${event.name}'" }
            false
        }
    }

    /**
     * Schedules custom event analytics for sending
     * @param batchSize Maximum number of custom events to include in the job
     */
    fun scheduleCustomEvents(batchSize: Int = DEFAULT_BATCH_SIZE) {
        // Exceptions from the scheduler are logged and swallowed, so callers such as processEvent
        // cannot tell whether a job was scheduled.
        try {
            val extras: MutableMap<String, Any?> = mutableMapOf(
                KEY_BATCH_SIZE to batchSize,
                "request_name" to "CUSTOM_EVENT"
            )

            // The batch size placed in extras is what processJob reads back as KEY_BATCH_SIZE when
            // the job runs.
            apiJobManager.scheduleCustomEvent(
                extras,
                false
            )

            SdkLogger.MAM.d(TAG) { "Scheduled custom event analytics job with batch size $batchSize" }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to schedule custom event analytics sending" }
        }
    }

    /**
     * Clears custom event analytics data
     */
    fun shutDown(storageManager: MobileAppMessagingStorageManager, clearData: Boolean) {
        // With clearData false, this method does nothing at all.
        if (clearData) {
            try {
                // Uses the storageManager passed as an argument, not the constructor field, and
                // fetches up to Int.MAX_VALUE rows to get every custom event.
                val allCustomEventItems =
                    storageManager.engagementItemStorage.getAllItemsByItemType(
                        arrayOf(CUSTOM_EVENT_TYPE),
                        Int.MAX_VALUE
                    )
                    .mapNotNull { item -> item.id?.toString() }
                    .toTypedArray()

                // Rows without an id were dropped by mapNotNull, so they stay in storage even
                // after clearing.
                if (allCustomEventItems.isNotEmpty()) {
                    storageManager.engagementItemStorage.deleteItems(
                        allCustomEventItems
                    )
                    SdkLogger.MAM.d(TAG) { "Cleared all MAM custom event analytics data" }
                }
            } catch (e: Exception) {
                SdkLogger.MAM.e(TAG, e) { "Failed to clear MAM custom event analytics data" }
            }
        }
    }
}
