/*
 * Fetches in-app messages once per job run and hands the server's answer to the rest of the SDK as
 * an event. processJob reads the party id and watermark from the job extras and sends a request
 * built with the registered device id, blocking on the call. handleResponse then either publishes
 * the parsed body or turns the failed response into a job result. Any exception on this path,
 * including a body that is not a JSON object, ends the run as FAILURE, and nothing is kept between
 * runs.
 */
package com.salesforce.marketingcloud.mobileappmessaging.iam

import com.salesforce.marketingcloud.inappmessaging.models.MamInAppMessageDataEvent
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
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONObject

/**
 * A job to get in-app messages from the server.
 */
class PostInAppMessagesJob(
    private val sfmcSdkComponents: SFMCSdkComponents,
    private val config: MobileAppMessagingConfig,
    private val networkManager: NetworkManager,
    private val registrationManager: RegistrationManager
) : SdkJobHandler() {

    /**
     * Extras keys the scheduler must use for this job; a value that is missing or not a String is
     * read as null.
     */
    companion object {
        internal const val KEY_IAM_PARTY_ID = "iam_party_id"
        internal const val KEY_IAM_WATERMARK = "iam_watermark"
        const val TAG = "PostInAppMessagesJob"
    }

    private fun getMessagesNetworkCall(jobConfig: JobConfig): Response {
        // A missing party id is not an error: the request is still sent, with a null party id.
        val partyIdentificationNumber = jobConfig.extras?.get(KEY_IAM_PARTY_ID) as? String
        val watermark = jobConfig.extras?.get(KEY_IAM_WATERMARK) as? String

        // The watermark is sent inside the query's pagination, so the server can page from the
        // last point seen; null means no watermark.
        val requestBody = InAppMessageRequestBody(
            registrationManager.deviceId,
            partyIdentificationNumber,
            query = InAppMessageRequestBody.Query(
                pagination = InAppMessageRequestBody.Pagination(watermark = watermark)
            )
        ).toJsonString()

        SdkLogger.MAM.d(TAG) { "Fetching IAM messages with watermark: ${watermark ?: "null"} for party: ${partyIdentificationNumber ?: "null"}" }
        return networkManager.executeSync(MAMRequests.IAM.toRequest(config, requestBody))
    }

    private fun handleResponse(response: Response): JobResult {
        val body = response.body
        // A successful response with a null body is not treated as success; it goes to processCode
        // like a failed one.
        return if (response.isSuccessful && body != null) {
            SdkLogger.MAM.w(TAG) { "Successfully fetched IAM messages response" }
            // JSONObject throws JSONException if the body is not a JSON object; processJob catches
            // it as FAILURE and no event is published.
            sfmcSdkComponents.eventMessenger.publish(MamInAppMessageDataEvent(JSONObject(body)))
            JobResult.SUCCESS
        } else {
            SdkLogger.MAM.w(TAG) { "Failed to get IAM messages" }
            response.processCode()
        }
    }

    override fun processJob(sdk: SFMCSdk, jobConfig: JobConfig): JobResult {
        return try {
            handleResponse(getMessagesNetworkCall(jobConfig))
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error getting in app messages" }
            JobResult.FAILURE
        }
    }
}
