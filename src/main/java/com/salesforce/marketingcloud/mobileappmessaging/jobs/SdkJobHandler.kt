/*
 * Base for job handlers: a subclass runs a dispatched job with the SDK and the job's config, and
 * returns its result.
 */
package com.salesforce.marketingcloud.mobileappmessaging.jobs

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult

abstract class SdkJobHandler {
    abstract fun processJob(sdk: SFMCSdk, jobConfig: JobConfig): JobResult
}
