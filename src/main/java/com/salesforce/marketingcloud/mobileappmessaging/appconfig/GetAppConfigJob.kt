/*
 * Runs as a scheduled SDK job that fetches the app config with a synchronous network call and
 * publishes the parsed JSON body as a MamAppConfigEvent through the event messenger. processJob
 * drives the flow: makeNetworkCall builds the APP_CONFIG request from the config and runs it, and
 * handleResponse maps the response to a JobResult. Any exception thrown along the way, including a
 * JSONException from a body that isn't a JSON object, ends as FAILURE.
 */
package com.salesforce.marketingcloud.mobileappmessaging.appconfig

import com.salesforce.marketingcloud.inappmessaging.models.MamAppConfigEvent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingConfig
import com.salesforce.marketingcloud.mobileappmessaging.http.MAMRequests
import com.salesforce.marketingcloud.mobileappmessaging.http.processCode
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobHandler
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.http.NetworkManager
import com.salesforce.marketingcloud.sfmcsdk.components.http.Response
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONException
import org.json.JSONObject

internal class GetAppConfigJob(
    private val sdkComponents: SFMCSdkComponents,
    private val config: MobileAppMessagingConfig,
    private val networkManager: NetworkManager,
) : SdkJobHandler() {

    @Throws(JSONException::class)
    private fun handleResponse(response: Response): JobResult {
        val body = response.body
        // The body is read once into a local so the null check can smart-cast it for
        // JSONObject(body). A body that doesn't parse throws JSONException, which processJob
        // catches.
        return if (response.isSuccessful && body != null) {
            sdkComponents.eventMessenger.publish(MamAppConfigEvent(JSONObject(body)))
            JobResult.SUCCESS
        } else if (response.isSuccessful && response.body == null) {
            SdkLogger.MAM.w(TAG) { "Missing response body!" }
            JobResult.FAILURE
        } else {
            SdkLogger.MAM.w(TAG) { "Failed to get app config" }
            // Unsuccessful responses are handed to processCode, which picks the JobResult from the
            // response.
            response.processCode()
        }
    }

    private fun makeNetworkCall(): Response {
        return networkManager.executeSync(
            MAMRequests.APP_CONFIG.toRequest(
                config,
            ),
        )
    }

    override fun processJob(sdk: SFMCSdk, jobConfig: JobConfig): JobResult {
        return try {
            // The call and the parsing share this try, so a thrown network error and bad JSON both
            // end in the catch below.
            handleResponse(makeNetworkCall())
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error getting in app config" }
            return JobResult.FAILURE
        }
    }

    companion object {
        private const val TAG = "PostInAppMessagesJob"
    }
}
