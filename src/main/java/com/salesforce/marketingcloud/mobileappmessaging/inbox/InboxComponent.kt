/*
 * Links inbox events to the inbox fetch job and keeps the watermark that the next fetch sends.
 * After init subscribes, a refresh request is turned into a scheduled job whose extras hold the
 * current party id, its stored watermark and the trigger name. When this module reports stored
 * inbox messages, the new watermark is saved for that user, so the next scheduled fetch sends it.
 * The WatermarkHandler is the state these two event paths share. tearDown undoes the subscription
 * made in init.
 */
package com.salesforce.marketingcloud.mobileappmessaging.inbox

import com.salesforce.marketingcloud.inboxmodels.InboxFetchFailureCategory
import com.salesforce.marketingcloud.inboxmodels.InboxFetchFailureEvent
import com.salesforce.marketingcloud.inboxmodels.InboxFetchTrigger
import com.salesforce.marketingcloud.inboxmodels.InboxStoredSuccessEvent
import com.salesforce.marketingcloud.inboxmodels.RefreshInboxRequestedEvent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingComponent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingInitializationStatus
import com.salesforce.marketingcloud.mobileappmessaging.iam.WatermarkHandler
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobScheduler
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.EventCallback
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import org.json.JSONObject

/**
 * Subscribes to inbox events, schedules the background inbox fetch job
 * and stores the watermarks of inbox messages persisted by this module.
 */
class InboxComponent(
    private val sdkComponents: SFMCSdkComponents,
    private val watermarkHandler: WatermarkHandler,
    private val jobScheduler: SdkJobScheduler,
    private val job: InboxFetchJob
) : MobileAppMessagingComponent, EventCallback<SdkEvent> {

    override fun componentName(): String = "InboxComponent"

    /**
     * Watermarks are keyed by party id with the handler's prefix removed; one saved without a
     * party id shows under an empty key.
     */
    override fun componentState(): JSONObject {
        return JSONObject()
            .put("name", componentName())
            .put("watermarks", JSONObject(watermarkHandler.getAllWatermarks()))
    }

    /**
     * Only these two event types reach onEventPublished; events published before init are not
     * seen.
     */
    override fun init(statusBuilder: MobileAppMessagingInitializationStatus.Builder) {
        sdkComponents.eventMessenger.subscribe(
            this,
            RefreshInboxRequestedEvent::class.java,
            InboxStoredSuccessEvent::class.java
        )
    }

    override fun onEventPublished(event: SdkEvent) {
        when (event) {
            is RefreshInboxRequestedEvent -> {
                schedule(event.trigger)
            }

            is InboxStoredSuccessEvent -> {
                // Events from other producers are ignored, and a null or blank watermark never
                // overwrites the stored one.
                if (event.source == Event.Producer.MAM_MODULE && !event.waterMark.isNullOrBlank()) {
                    watermarkHandler.saveWatermark(event.userId, event.waterMark)
                }
            }
        }
    }

    private fun schedule(trigger: InboxFetchTrigger) {
        // With no party id, getWatermark uses the bare prefix key, so all anonymous fetches share
        // one watermark.
        val userInfo = sdkComponents.identityManager.identity.partyIdentificationNumber
        // Party id and watermark are added only when non-null; the trigger is always present, as
        // its enum name, which InboxFetchJob turns back into an enum with valueOf.
        val extras = buildMap<String, String> {
            val watermark = watermarkHandler.getWatermark(userInfo)
            userInfo?.let { put(InboxFetchJob.KEY_PARTY_ID_KEY, it) }
            watermark?.let { put(InboxFetchJob.KEY_WATERMARK, it) }
            put(InboxFetchJob.KEY_TRIGGER, trigger.name)
        }
        // If the scheduler refuses the job, listeners get an UNKNOWN failure for this trigger;
        // nothing retries it here.
        if (!jobScheduler.scheduleInbox(extras)) {
            sdkComponents.eventMessenger.publish(
                InboxFetchFailureEvent.fromMam(InboxFetchFailureCategory.UNKNOWN, trigger)
            )
        }
    }

    /**
     * Delegates to the InboxFetchJob passed in, so the scheduler's run reaches the job's
     * single-flight guard.
     */
    fun processJob(sdk: SFMCSdk, jobConfig: JobConfig): JobResult = job.processJob(sdk, jobConfig)

    override fun tearDown(changingApplication: Boolean) {
        sdkComponents.eventMessenger.unsubscribe(this)
    }
}
