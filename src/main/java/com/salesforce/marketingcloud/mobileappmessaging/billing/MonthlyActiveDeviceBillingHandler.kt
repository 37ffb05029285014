package com.salesforce.marketingcloud.mobileappmessaging.billing

import com.salesforce.marketingcloud.mobileappmessaging.analytics.EngagementAnalyticsNetworkClient
import com.salesforce.marketingcloud.mobileappmessaging.analytics.EngagementItem
import com.salesforce.marketingcloud.mobileappmessaging.http.processCode
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobScheduler
import com.salesforce.marketingcloud.mobileappmessaging.storage.MobileAppMessagingStorageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.http.NetworkManager
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationForegroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import com.salesforce.marketingcloud.sfmcsdk.components.utils.namedRunnable
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension
import org.json.JSONObject
import java.util.Date
import java.util.UUID

/**
 * Handler for Monthly Active Device (MAD) billing functionality.
 *
 * This class handles:
 * - Processing `OnApplicationForegroundEvent` to record billable app launches
 * - Sending billable events to the billing endpoint
 */
internal class MonthlyActiveDeviceBillingHandler(
    val storage: MobileAppMessagingStorageManager,
    val components: SFMCSdkComponents,
    val networkManager: NetworkManager,
    val jobManager: SdkJobScheduler,
    private val networkClient: EngagementAnalyticsNetworkClient,
) {
    /**
     * Creates the base structure for all billing events with eventId and properties.
     * This method combines common billing event structure with event-specific additions.
     *
     * @param propertyBag Optional property bag for the event
     * @param additionalFields Lambda to add event-specific fields to the JSONObject
     * @return JSONObject with the complete billing event structure
     */
    private fun createBaseEvent(
        propertyBag: JSONObject? = null,

        additionalFields: ((JSONObject) -> Unit)? = null,

    ): JSONObject {
        val event = JSONObject()

        // A fresh random UUID on every call, so each recorded event gets its own id.
        event.put(EVENT_KEY_EVENT_ID, UUID.randomUUID().toString())
        event.put(EVENT_KEY_PROPERTY_BAG, propertyBag)

        // Add event-specific fields
        additionalFields?.invoke(event)

        return event
    }

    /**
     * Creates a MAD billing event with the proper structure.
     * Uses the base event structure without additional fields.
     *
     * @param propertyBag Optional property bag for the event
     * @return JSONObject with the complete billing event structure
     */
    private fun createBillingEvent(propertyBag: JSONObject? = null): JSONObject {
        return createBaseEvent(propertyBag)
    }

    /**
     * Processes the actual billing event sending.
     * This method handles the HTTP request and error handling for billing events.
     *
     * @param billingItems List of billing items to send
     * @return JobResult derived from the response, or RETRY if sending failed with an exception
     */
    private fun processBillingSending(
        billingItems: List<EngagementItem>,
    ): JobResult {
        return try {
            // Items without an id are left out of this list, so they are sent but never purged
            // afterwards.
            val itemIds =
                billingItems.mapNotNull { it.id?.toString() }.joinToString(",")
            val response = networkClient.sendBilling(billingItems, itemIds)

            if (response.isSuccessful) {
                SdkLogger.MAM.d(TAG) { "Successfully sent ${billingItems.size} billing items. Response: ${response.body}" }
                // Purging happens only on a successful response. Otherwise the items stay stored
                // and a later job picks them up.
                purgeSuccessfullySentItems(itemIds)
            } else {
                SdkLogger.MAM.e(TAG) { "Failed to send billing items. Response code: ${response.code}" }
            }

            // The job result follows the response code even when purging failed, so a failed purge
            // can lead to the same items being sent again.
            response.processCode()
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to process billing sending" }
            // An exception while sending gives RETRY here, unlike the catch in processJob, which
            // gives FAILURE.
            JobResult.RETRY
        }
    }

    /**
     * Purges successfully sent billing items from local storage.
     * This method is called only after the billing items were sent successfully.
     *
     * @param itemIds Comma-separated list of database IDs of billing items that were successfully sent
     */
    private fun purgeSuccessfullySentItems(itemIds: String) {
        // An empty list, for example when no item had an id, skips deletion.
        if (itemIds.isBlank()) {
            SdkLogger.MAM.w(TAG) { "No item IDs provided for deletion" }
            return
        }

        try {
            // "12,15" becomes ["12", "15"].
            val idsArray = itemIds.split(",").toTypedArray()
            storage.engagementItemStorage.deleteBillingItems(idsArray)
            SdkLogger.MAM.d(TAG) { "Successfully purged ${idsArray.size} sent billing items" }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to purge sent billing items with IDs: $itemIds" }
        }
    }

    /**
     * Records a billable MAD app launch event.
     * This method stores the billing event without sending it immediately.
     *
     * @param _event `OnApplicationForegroundEvent` containing app foreground state information (unused)
     */
    private fun recordBillingEvent(@Suppress("UNUSED_PARAMETER") _event: OnApplicationForegroundEvent) {
        recordEvent(
            eventType = EngagementItem.Type.MAD_EVENT,
            logMessage = "Recording billing event",
            errorMessage = "Failed to billing event",
            eventCreator = { createBillingEvent() },
        )
    }

    /**
     * Stores an event in the database with proper error handling.
     *
     * @param eventType The type of event to store
     * @param statsEvent The JSONObject containing the event data
     * @param eventTime The timestamp for the event
     */
    private fun storeEvent(eventType: EngagementItem.Type, statsEvent: JSONObject, eventTime: Date) {
        try {
            // The session id is written after the event fields are copied, so it replaces any
            // "sessionId" already in the event.
            val data = with(SFMCExtension) { statsEvent.toMap() }.toMutableMap()
            data[PAYLOAD_KEY_SESSION_ID] = components.sessionManager.sessionId
            val engagementItem = EngagementItem(
                null,
                eventType,
                Event.Category.BILLING,
                eventTime.time,
                0,
                data,
                null,
            )
            storage.engagementItemStorage.add(engagementItem)
            SdkLogger.MAM.d(TAG) { "Stored event type ${eventType.name} successfully" }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to store event type ${eventType.name}" }
        }
    }

    /**
     * Processes published SDK events.
     *
     * @param event The SDK event that was published
     */
    fun onEventPublished(event: SdkEvent) {
        try {
            // Recording runs on the disk IO executor. This catch covers only failures while
            // handing the work over, since recordEvent handles its own errors.
            namedRunnable(components.executors.diskIO, "onEventPublished_handling") {
                // Process the event based on its type
                when (event) {
                    is OnApplicationForegroundEvent -> {
                        recordBillingEvent(event)
                    }
                }
            }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to process SDK event: ${event::class.java.simpleName}" }
        }
    }

    /**
     * Processes a billing job that sends billable events.
     * This method is called during job execution.
     *
     * @param jobConfig The configuration of the job to process
     * @return JobResult indicating success, failure, or retry
     */
    internal fun processJob(jobConfig: JobConfig): JobResult {
        return try {
            // Without permission to make a "BILLING" request, stored items are left untouched and
            // the job asks to be retried.
            if (!networkManager.canMakeRequest(false, "BILLING")) {
                return JobResult.RETRY
            }

            SdkLogger.MAM.d(TAG) { "Processing billing job: ${jobConfig.jobId}" }
            // Get batch size from job data or use default
            val extras = jobConfig.extras ?: emptyMap()
            // A missing or non-Int batch size falls back to DEFAULT_BATCH_SIZE.
            val batchSize = (extras[KEY_BATCH_SIZE] as? Int) ?: DEFAULT_BATCH_SIZE

            // Log job details
            SdkLogger.MAM.d(TAG) { "Job data - batch_size: $batchSize" }

            // Get billing items ready for sending
            val billingItems = storage.engagementItemStorage.getBillingItems(batchSize)

            // An empty store counts as a successful run.
            if (billingItems.isEmpty()) {
                SdkLogger.MAM.d(TAG) { "No billing items ready to send" }
                return JobResult.SUCCESS
            }

            SdkLogger.MAM.d(TAG) { "Fetched ${billingItems.size} billing items for sending" }

            // Process the billing sending
            val success = processBillingSending(billingItems)
            if (success == JobResult.SUCCESS) {
                SdkLogger.MAM.d(TAG) { "Successfully processed billing job" }
            } else {
                SdkLogger.MAM.w(TAG) { "Failed to process billing job $success" }
            }
            success
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error processing billing job: ${e.message}" }
            JobResult.FAILURE
        }
    }

    /**
     * Schedules a job to send billable events.
     * This method creates a job with the specified parameters.
     *
     * @param batchSize Number of events to send per batch
     */
    fun sendBillableEvents(batchSize: Int = DEFAULT_BATCH_SIZE) {
        try {
            val extras = mapOf(
                KEY_BATCH_SIZE to batchSize,
                KEY_REQUEST_NAME to "BILLING",
            )
            // The batch size travels in the job extras and is read back in processJob.
            jobManager.scheduleBilling(extras)
            SdkLogger.MAM.d(TAG) { "Scheduled billing job with batch size $batchSize" }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to schedule billing sending" }
        }
    }

    private inline fun recordEvent(
        eventType: EngagementItem.Type,
        logMessage: String,
        errorMessage: String,
        eventCreator: () -> JSONObject,
    ) {
        try {
            SdkLogger.MAM.d(TAG) { logMessage }
            // The timestamp is taken before the event is built and is stored as the item time in
            // milliseconds.
            val eventTime = Date()
            val statsEvent = eventCreator()
            storeEvent(eventType, statsEvent, eventTime)
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { errorMessage }
        }
    }
}
