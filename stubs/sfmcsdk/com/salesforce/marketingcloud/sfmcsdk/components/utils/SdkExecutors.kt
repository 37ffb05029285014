// Stand-in for the SFMC SDK core (not served): the SDK's background executors.
package com.salesforce.marketingcloud.sfmcsdk.components.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class SdkExecutors(
    val diskIO: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "sfmc_disk_io") },
    val networkIO: ExecutorService = Executors.newFixedThreadPool(3) { Thread(it, "sfmc_network_io") },
)

/** Runs [block] on this executor under a thread named [name]. */
fun ExecutorService.namedRunnable(name: String, block: () -> Unit): Future<*> = submit {
    val thread = Thread.currentThread()
    val old = thread.name
    thread.name = name
    try {
        block()
    } catch (e: Exception) {
        com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger.Unified.e("namedRunnable", e) { "$name failed" }
    } finally {
        thread.name = old
    }
}

@JvmName("namedRunnableOn")
fun namedRunnable(executor: ExecutorService, name: String, block: () -> Unit): Future<*> = executor.namedRunnable(name, block)
