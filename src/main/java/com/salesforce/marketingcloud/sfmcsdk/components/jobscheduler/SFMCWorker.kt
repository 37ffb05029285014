/*
 * Runs a scheduled SDK job under WorkManager: startWork rebuilds a JobConfig from the input data,
 * hands it to the shared JobDispatcher and turns the JobResult it reports into a WorkManager
 * Result through a callback-backed future. onStopped sets a shared stop flag, which both the check
 * before dispatch and the result callback read so they report failure instead; for cancellable
 * jobs it also tells the dispatcher, using the config startWork stored.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import java.util.concurrent.atomic.AtomicBoolean

class SFMCWorker(
    private val context: Context,
    parameters: WorkerParameters
) : ListenableWorker(context, parameters) {

    /**
     * Written by onStopped and read inside the dispatcher callback, which may run on another
     * thread, hence atomic.
     */
    private val isStopped = AtomicBoolean(false)
    private var currentJobConfig: JobConfig? = null

    companion object {
        const val TAG = "SFMCWorker"
    }

    override fun startWork(): ListenableFuture<Result> {
        // The future completes only when the completer is set; the block's final string just
        // labels it for debugging.
        return CallbackToFutureAdapter.getFuture { completer ->
            // Get serialized job configuration and convert back to JobConfig
            val config = JobConfig.fromData(inputData)
            currentJobConfig = config

            SdkLogger.Unified.d(TAG) { "Starting job: $config with workId: ${id}" }

            // Check if job was cancelled before execution
            if (isStopped.get()) {
                SdkLogger.Unified.w(TAG) { "Job cancelled before execution: $config" }
                completer.set(Result.failure())
                return@getFuture null
            }

            // Hand the job to the dispatcher and map its result to a worker result
            JobDispatcher.getSharedInstance(context).onStartJob(config) { jobResult ->

                if (isStopped.get()) {
                    SdkLogger.Unified.w(TAG) { "Job result ignored due to cancellation: $config with result: $jobResult" }
                    // Any result after a stop becomes failure, so even SUCCESS yields
                    // Result.failure().
                    completer.set(Result.failure())
                    return@onStartJob
                }

                SdkLogger.Unified.d(TAG) { "Job completed: $config with result: $jobResult" }

                when (jobResult) {
                    JobResult.SUCCESS -> completer.set(Result.success())
                    JobResult.FAILURE -> completer.set(Result.failure())
                    JobResult.RETRY -> completer.set(Result.retry())
                    // Failure rather than retry, so WorkManager does not reschedule a cancelled
                    // job.
                    JobResult.CANCELLED -> completer.set(Result.failure())
                }
            }

            "SFMCWorker-$id"
        }
    }

    // Override 方法处理 Worker 被取消的情况
    override fun onStopped() {
        super.onStopped()
        isStopped.set(true)
        
        // Snapshot so the null check and the dispatcher call see the same config even though the
        // field is cleared below.
        val jobConfig = currentJobConfig
        val workId = id
        
        SdkLogger.Unified.d(TAG) { "Worker stopped/cancelled for job: $jobConfig with workId: $workId" }
        
        // Notify JobDispatcher about cancellation
        if (jobConfig != null) {
            // Only cancellable jobs notify the dispatcher
            if (jobConfig.isCancellable) {
                SdkLogger.Unified.d(TAG) { "Notifying JobDispatcher of job cancellation: $jobConfig" }
                JobDispatcher.getSharedInstance(context).onJobCancelled(jobConfig, workId)
            } else {
                // The dispatcher is not told, but any later result is still reported as failure
                // because the stop flag is set.
                SdkLogger.Unified.w(TAG) { "Job marked as non-cancellable, continuing execution: $jobConfig" }
            }
        }
        
        // Clear reference to the current job
        currentJobConfig = null
        
        SdkLogger.Unified.d(TAG) { "Worker cleanup completed for workId: $workId" }
    }

}
