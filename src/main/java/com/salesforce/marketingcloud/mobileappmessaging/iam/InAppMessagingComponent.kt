/*
 * Drives in-app message fetching from SDK events. Once init subscribes it, an app foreground or an
 * eligible silent push schedules a get-messages job whose extras carry the current party
 * identification number and its stored watermark. When a stored-success event from the MAM module
 * arrives, its watermark is saved, so the next scheduled fetch sends it. Job execution is handed
 * to the PostInAppMessagesJob, and tearDown unsubscribes so that no further jobs are scheduled.
 */
package com.salesforce.marketingcloud.mobileappmessaging.iam

import com.salesforce.marketingcloud.inappmessaging.models.IamStoredSuccessEvent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingComponent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingInitializationStatus
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobScheduler
import com.salesforce.marketingcloud.pushmodels.SilentPushEvent
import com.salesforce.marketingcloud.pushmodels.shouldHandleForMam
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.EventCallback
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationForegroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import org.json.JSONObject

internal class InAppMessagingComponent(
    val sfmcSdkComponents: SFMCSdkComponents,
    private val sdkJobScheduler: SdkJobScheduler,
    private val postInAppMessagesJob: PostInAppMessagesJob,
    private val watermarkHandler: WatermarkHandler,
) : MobileAppMessagingComponent, EventCallback<SdkEvent> {

    companion object {
        private const val TAG = "InAppMessagingComponent"
        const val COMPONENT_NAME = "InAppMessagingComponent"
    }

    override fun init(statusBuilder: MobileAppMessagingInitializationStatus.Builder) {
        // Only these three event types reach onEventPublished; the when below ignores any other
        // SdkEvent.
        sfmcSdkComponents.eventMessenger.subscribe(
            this,
            OnApplicationForegroundEvent::class.java,
            SilentPushEvent::class.java,
            IamStoredSuccessEvent::class.java,
        )
    }

    override fun tearDown(changingApplication: Boolean) {
        sfmcSdkComponents.eventMessenger.unsubscribe(this)
    }

    override fun onEventPublished(event: SdkEvent) {
        when (event) {
            is OnApplicationForegroundEvent -> {
                sdkJobScheduler.scheduleGetMessages(extras = buildIamJobExtras())
            }
            is SilentPushEvent -> {
                if (event.shouldHandleForMam()) {
                    sdkJobScheduler.scheduleGetMessages(extras = buildIamJobExtras())
                }
            }
            is IamStoredSuccessEvent -> {
                // Stored-success events from other producers are ignored, so they cannot overwrite
                // the watermark kept for this module.
                if (event.source == Event.Producer.MAM_MODULE) {
                    watermarkHandler.saveWatermark(
                        partyIdentificationNumber = event.partyIdentificationNumber,
                        watermark = event.watermark
                    )
                }
            }
        }
    }

    @JvmSynthetic
    fun processPostInAppMessagesJob(sdk: SFMCSdk, jobConfig: JobConfig): JobResult {
        return postInAppMessagesJob.processJob(sdk, jobConfig)
    }

    override fun componentName(): String = COMPONENT_NAME

    override fun componentState(): JSONObject {
        return JSONObject().apply {
            // Any failure while building the state is logged and swallowed, so the result may hold
            // only the name or be empty.
            try {
                put("name", componentName())
                put("watermarks", JSONObject(watermarkHandler.getAllWatermarks()))
            } catch (e: Exception) {
                SdkLogger.MAM.e(TAG, e) { "Failed to build InAppMessagingComponent state" }
            }
        }
    }

    private fun buildIamJobExtras(): Map<String, Any> {
        val partyIdentificationNumber = sfmcSdkComponents.identityManager.identity.partyIdentificationNumber
        // The party id may be null here, so the watermark lookup is also made for an anonymous
        // identity.
        val watermark = watermarkHandler.getWatermark(partyIdentificationNumber)

        // Keys are added only for non-null values; with neither an identity nor a saved watermark,
        // the extras map is empty.
        return buildMap {
            partyIdentificationNumber?.let { put("iam_party_id", it) }
            watermark?.let { put("iam_watermark", it) }
        }
    }
}
