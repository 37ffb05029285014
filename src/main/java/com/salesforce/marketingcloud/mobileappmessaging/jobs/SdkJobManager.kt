/*
 * Every public schedule call funnels into schedule(). The request type chooses the job id, and the
 * caller's map adds only extra data. schedule() writes the job id into the extras under the
 * request-name key, drops null values, and hands a JobConfig to the shared dispatcher. The
 * component hooks do nothing beyond reporting the name.
 */
package com.salesforce.marketingcloud.mobileappmessaging.jobs

import android.content.Context
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessaging
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingComponent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingInitializationStatus
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobDispatcher
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobIdentifier
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONObject

/**
 * Schedules the module's background jobs through the SDK job dispatcher. Each job carries its job
 * id and the request name the module checks against service protection; the module gets the job
 * back in onPerformJob.
 */
internal class SdkJobManager(private val context: Context) : SdkJobScheduler, MobileAppMessagingComponent {

    /**
     * Lazy, so the shared dispatcher is fetched on the first scheduling call rather than when the
     * manager is constructed.
     */
    private val dispatcher: JobDispatcher by lazy { JobDispatcher.getSharedInstance(context) }

    override fun scheduleRegistration(registrationData: Map<String, Any?>): JobIdentifier =
        schedule(JOB_REGISTRATION, registrationData)

    override fun scheduleGetAppConfig(): JobIdentifier = schedule(JOB_APP_CONFIG, emptyMap())

    override fun scheduleGetMessages(extras: Map<String, Any?>): JobIdentifier = schedule(JOB_IAM, extras)

    override fun scheduleEngagement(engagementData: Map<String, Any?>): JobIdentifier =
        schedule(JOB_ENGAGEMENT, engagementData)

    /**
     * Queues billing, custom-event and engagement jobs, in that order, with their default
     * arguments. A manual flush sends the custom events as MANUAL_FLUSH instead of CUSTOM_EVENT.
     */
    override fun scheduleAllEngagementEvents(isManualFlush: Boolean) {
        scheduleBilling()
        scheduleCustomEvent(immediate = isManualFlush)
        scheduleEngagement()
    }

    override fun scheduleBilling(billingData: Map<String, Any?>): JobIdentifier = schedule(JOB_BILLING, billingData)

    /** An immediate send goes out as a manual flush. */
    override fun scheduleCustomEvent(customEventData: MutableMap<String, Any?>, immediate: Boolean): JobIdentifier =
        schedule(if (immediate) JOB_MANUAL_FLUSH else JOB_CUSTOM_EVENT, customEventData)

    /**
     * Unlike the other schedule methods, this one catches a dispatch failure, logs it and returns
     * false instead of throwing.
     */
    override fun scheduleInbox(data: Map<String, Any?>): Boolean = try {
        schedule(JOB_INBOX, data)
        true
    } catch (e: Exception) {
        SdkLogger.MAM.e(TAG, e) { "Unable to schedule the inbox job" }
        false
    }

    private fun schedule(jobId: String, data: Map<String, Any?>): JobIdentifier {
        val extras = buildMap<String, Any> {
            // Put first, so a caller entry under the same key replaces it. For example, data that
            // maps the request-name key to "X" sends "X".
            put(MobileAppMessaging.KEY_EXTRAS_REQUEST_NAME, jobId)
            // Null values are skipped because the extras map holds only non-null values.
            data.forEach { (key, value) -> if (value != null) put(key, value) }
        }
        // The job id serves both as the job's id within the module and as its tag.
        val config = JobConfig.Builder(MODULE_NAME, jobId)
            .tag(jobId)
            .extras(extras)
            .build()
        SdkLogger.MAM.d(TAG) { "Scheduling job $jobId" }
        return dispatcher.dispatch(config)
    }

    override fun componentName(): String = "SdkJobManager"

    override fun componentState(): JSONObject = JSONObject().put("name", componentName())

    override fun init(statusBuilder: MobileAppMessagingInitializationStatus.Builder) = Unit

    override fun tearDown(changingApplication: Boolean) = Unit

    companion object {
        private const val TAG = "SdkJobManager"
        private const val MODULE_NAME = "MOBILE_APP_MESSAGING"
        private const val JOB_REGISTRATION = "REGISTRATION"
        private const val JOB_APP_CONFIG = "APP_CONFIG"
        private const val JOB_IAM = "IAM"
        private const val JOB_INBOX = "INBOX"
        private const val JOB_ENGAGEMENT = "ENGAGEMENT"
        private const val JOB_BILLING = "BILLING"
        private const val JOB_CUSTOM_EVENT = "CUSTOM_EVENT"
        private const val JOB_MANUAL_FLUSH = "MANUAL_FLUSH"
    }
}
