// Stand-in for the SFMC SDK core (not served): job scheduling through WorkManager; the worker hands each job back to its module.
package com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler

import android.content.Context
import androidx.work.BackoffPolicy as WorkBackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.utils.namedRunnable
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

enum class JobResult { SUCCESS, FAILURE, RETRY, CANCELLED }

data class JobIdentifier(val moduleName: String, val jobId: String?, val workId: UUID?)

class JobDispatcher private constructor(private val context: Context) {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "sfmc_jobs") }

    /** Enqueues [config] as unique work named after its module and job. */
    fun dispatch(config: JobConfig): JobIdentifier {
        val request = OneTimeWorkRequest.Builder(SFMCWorker::class.java)
            .setInputData(JobConfig.toData(config))
            .setConstraints(config.constraints)
            .setBackoffCriteria(if (config.backoffPolicy == JobConfig.BackoffPolicy.EXPONENTIAL) WorkBackoffPolicy.EXPONENTIAL else WorkBackoffPolicy.LINEAR, config.initialBackOff, TimeUnit.MILLISECONDS)
            .apply { config.tag?.let { addTag(it) } }
            .build()
        val policy = when (config.conflictStrategy) {
            JobConfig.APPEND -> ExistingWorkPolicy.APPEND_OR_REPLACE
            JobConfig.KEEP -> ExistingWorkPolicy.KEEP
            else -> ExistingWorkPolicy.REPLACE
        }
        WorkManager.getInstance(context).enqueueUniqueWork("${config.moduleName}_${config.jobId}", policy, request)
        return JobIdentifier(config.moduleName, config.jobId, request.id)
    }

    /** Runs the job in its module once the SDK is ready, and reports the result. */
    fun onStartJob(config: JobConfig, onResult: (JobResult) -> Unit) {
        SFMCSdk.requestSdk { sdk ->
            executor.namedRunnable("job_${config.jobId}") {
                val module = sdk.moduleFor(config.moduleName)
                val result = try {
                    module?.onPerformJob(sdk, config) ?: JobResult.FAILURE
                } catch (e: Exception) {
                    SdkLogger.Unified.e(TAG, e) { "Job ${config.jobId} failed" }
                    JobResult.FAILURE
                }
                onResult(if (result == JobResult.RETRY && config.retry < 0) JobResult.FAILURE else result)
            }
        }
    }

    fun onJobCancelled(config: JobConfig, workId: UUID) {
        SdkLogger.Unified.d(TAG) { "Job ${config.jobId} ($workId) cancelled" }
    }

    companion object {
        private const val TAG = "JobDispatcher"
        @Volatile private var instance: JobDispatcher? = null

        @JvmStatic
        fun getSharedInstance(context: Context): JobDispatcher =
            instance ?: synchronized(this) { instance ?: JobDispatcher(context.applicationContext).also { instance = it } }
    }
}
