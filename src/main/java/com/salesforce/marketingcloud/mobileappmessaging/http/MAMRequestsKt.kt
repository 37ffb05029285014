/*
 * Maps an HTTP Response status to a job outcome and decides whether queued events may be dropped
 * after a send.
 */
@file:JvmName("MAMRequestsKt")

package com.salesforce.marketingcloud.mobileappmessaging.http

import com.salesforce.marketingcloud.sfmcsdk.components.http.Response
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger

private const val HTTP_BAD_REQUEST = 400

@JvmSynthetic
fun Response.processCode(): JobResult {
    return when (code) {
        // 429 is matched before the 4xx range, so rate limiting retries while every other 4xx code
        // cancels the job.
        429 -> {
            SdkLogger.MAM.d(MAMRequests.TAG) { "Response Code $code will retry" }
            JobResult.RETRY
        }
        in 400 until 500 -> {
            SdkLogger.MAM.d(MAMRequests.TAG) { "Response Code $code will not retry" }
            JobResult.CANCELLED
        }
        in 200 until 300 -> JobResult.SUCCESS
        in 300 until 400 -> JobResult.SUCCESS
        else -> {
            SdkLogger.MAM.d(MAMRequests.TAG) { "Response Code $code will retry" }
            JobResult.RETRY
        }
    }
}

/**
 * Events are purged on success or on exactly 400, so a 429 or a 500 keeps them for the retry that
 * processCode asks for.
 */
@JvmSynthetic
fun Response.shouldPurgeEvents(): Boolean = isSuccessful || code == HTTP_BAD_REQUEST
