/*
 * Runs one inbox fetch per scheduled job, using the extras written by InboxComponent.schedule.
 * processJob turns those extras into a trigger and a request. It claims the fetching flag, runs
 * the network call with no lock held, then clears the flag and handles the response under the
 * publishing lock. handle publishes the parsed messages on success. Otherwise it works out a
 * failure category and job result and reports the failure through fail. A run rejected because
 * another fetch is in flight publishes nothing. Any exception is reported as UNKNOWN with FAILURE.
 */
package com.salesforce.marketingcloud.mobileappmessaging.inbox

import com.salesforce.marketingcloud.inboxmodels.InboxFetchFailureCategory
import com.salesforce.marketingcloud.inboxmodels.InboxFetchFailureEvent
import com.salesforce.marketingcloud.inboxmodels.InboxFetchTrigger
import com.salesforce.marketingcloud.inboxmodels.MamInboxMessagesFetchedEvent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingConfig
import com.salesforce.marketingcloud.mobileappmessaging.http.MAMRequests
import com.salesforce.marketingcloud.mobileappmessaging.http.processCode
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobHandler
import com.salesforce.marketingcloud.mobileappmessaging.registration.RegistrationManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.http.NetworkManager
import com.salesforce.marketingcloud.sfmcsdk.components.http.Response
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Retrieves Inbox messages from the server.
 *
 * - Single-flight: concurrent invocations are guarded by ONE internal in-flight flag
 *   for both system-initiated and user-initiated triggers. Overlapping jobs return
 *   RETRY (system) or FAILURE (user) without issuing a new network call.
 * - The response is handled and published under a shared lock.
 * - Failed fetches publish one `InboxFetchFailureEvent` carrying the original `trigger`.
 * - Only `MamInboxMessagesFetchedEvent` and `InboxFetchFailureEvent` are emitted
 *   from `processJob`.
 */
class InboxFetchJob(
    private val sdkComponents: SFMCSdkComponents,
    private val config: MobileAppMessagingConfig,
    private val networkManager: NetworkManager,
    private val registrationManager: RegistrationManager
) : SdkJobHandler() {

    /**
     * Keys shared with InboxComponent.schedule; values must be Strings or they are treated as
     * absent.
     */
    companion object {
        internal const val KEY_PARTY_ID_KEY = "inbox_party_id_key"
        internal const val KEY_WATERMARK = "inbox_watermark"
        internal const val KEY_TRIGGER = "inbox_trigger"
    }

    // Single-flight guard covering BOTH system and user initiated fetches.
    private val fetching = AtomicBoolean(false)

    // Serialises handling and publishing of responses.
    private val publishing = Any()

    override fun processJob(sdk: SFMCSdk, jobConfig: JobConfig): JobResult {
        // A missing trigger, one that is not a String, or an unknown name falls back to
        // SYSTEM_INITIATED. For example, "USER_INITIATED" parses to USER_INITIATED, while "foo"
        // makes valueOf throw, runCatching yields null and the fallback applies.
        val rawTrigger = jobConfig.extras?.get(KEY_TRIGGER) as? String
        val trigger = rawTrigger?.let {
            runCatching { InboxFetchTrigger.valueOf(it) }.getOrNull()
        } ?: InboxFetchTrigger.SYSTEM_INITIATED
        return try {
            val userId = jobConfig.extras?.get(KEY_PARTY_ID_KEY) as? String
            val waterMark = jobConfig.extras?.get(KEY_WATERMARK) as? String
            // The body and request are built before the flag is claimed, so an exception here
            // never leaves the flag set.
            val requestBody = InboxRequestBody(
                registrationManager.deviceId,
                userId,
                waterMark
            ).toJsonString()
            // Only a USER_INITIATED trigger uses the user-initiated request; every other trigger
            // uses the plain inbox request.
            val requestType = if (trigger == InboxFetchTrigger.USER_INITIATED) {
                MAMRequests.INBOX_USER_INITIATED
            } else {
                MAMRequests.INBOX
            }
            val request = requestType.toRequest(config, requestBody)

            // This early return skips fail, so an overlapping run publishes no failure event; only
            // its job result shows the rejection.
            if (!fetching.compareAndSet(false, true)) {
                return if (trigger == InboxFetchTrigger.USER_INITIATED) {
                    JobResult.FAILURE
                } else {
                    JobResult.RETRY
                }
            }

            // Capture network result outside the publish monitor, then handle it under the monitor.
            val networkResult = runCatching { networkManager.executeSync(request) }
            // The flag is cleared first, so a new fetch may start its network call while this
            // response is still being handled; the lock only keeps two handlers from publishing at
            // once.
            synchronized(publishing) {
                fetching.set(false)
                // getOrThrow rethrows a network exception here, after the flag is already cleared,
                // so the catch blocks below report it.
                handle(networkResult.getOrThrow(), trigger)
            }
        } catch (interrupted: InterruptedException) {
            // Restores the thread's interrupt status, which catching InterruptedException clears,
            // so code further up the stack can see the interrupt.
            Thread.currentThread().interrupt()
            fail(InboxFetchFailureCategory.UNKNOWN, trigger, JobResult.FAILURE)
        } catch (unknown: Exception) {
            // Covers request-building errors and rethrown network errors alike, all reported as
            // UNKNOWN with FAILURE.
            fail(InboxFetchFailureCategory.UNKNOWN, trigger, JobResult.FAILURE)
        }
    }

    private fun handle(response: Response, trigger: InboxFetchTrigger): JobResult {
        if (response.isSuccessful) {
            // A null body becomes an empty string, which JSONObject rejects with JSONException, so
            // it is reported as a PARSE failure, as is any body that is not a JSON object.
            val messages = try {
                JSONObject(response.body ?: "")
            } catch (e: JSONException) {
                return fail(InboxFetchFailureCategory.PARSE, trigger, JobResult.FAILURE)
            }
            sdkComponents.eventMessenger.publish(MamInboxMessagesFetchedEvent(messages, trigger))
            return JobResult.SUCCESS
        }
        // processCode gives the base result, which is changed only when it is RETRY. For example,
        // a 429 whose base result is RETRY becomes FAILURE with category THROTTLED, and so does
        // any RETRY for a user-initiated fetch.
        val baseResult = response.processCode()
        // User-initiated fetches and throttled (429) responses are not retried.
        val result = if (baseResult == JobResult.RETRY &&
            (trigger == InboxFetchTrigger.USER_INITIATED || response.code == 429)) {
            JobResult.FAILURE
        } else {
            baseResult
        }
        return fail(failureCategory(response.code), trigger, result)
    }

    /**
     * Handles only unsuccessful responses: 401 or 403 gives AUTH, 429 gives THROTTLED, and any
     * other code, such as 500, gives NETWORK.
     */
    private fun failureCategory(code: Int): InboxFetchFailureCategory = when (code) {
        401, 403 -> InboxFetchFailureCategory.AUTH
        429 -> InboxFetchFailureCategory.THROTTLED
        else -> InboxFetchFailureCategory.NETWORK
    }

    /**
     * Publishes even when the result is RETRY, so listeners see one failure event per failed
     * attempt, each tagged with the trigger.
     */
    private fun fail(
        category: InboxFetchFailureCategory,
        trigger: InboxFetchTrigger,
        result: JobResult
    ): JobResult {
        sdkComponents.eventMessenger.publish(InboxFetchFailureEvent.fromMam(category, trigger))
        return result
    }
}
