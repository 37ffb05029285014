/*
 * Stands in as a DataQueueHandler that discards everything: each add method queues nothing and
 * returns null, and consuming or clearing does nothing.
 */
package com.datadog.android.sessionreplay.internal.async

import com.datadog.android.sessionreplay.model.MobileSegment
import com.datadog.android.sessionreplay.recorder.SystemInformation

internal class NoopDataQueueHandler : DataQueueHandler {
    override fun tryToConsumeItems() {
    }

    override fun addTouchEventItem(
        pointerInteractions: List<MobileSegment.MobileRecord>
    ): TouchEventRecordedDataQueueItem? {
        // A null result tells the caller that no queue item was created, which the nullable return
        // type lets callers expect.
        return null
    }

    override fun addSnapshotItem(systemInformation: SystemInformation): SnapshotRecordedDataQueueItem? {
        return null
    }

    override fun addResourceItem(
        identifier: String,
        resourceData: ByteArray,
        mimeType: String?,
    ): ResourceRecordedDataQueueItem? {
        return null
    }

    override fun clearAndStopProcessingQueue() {
    }
}
