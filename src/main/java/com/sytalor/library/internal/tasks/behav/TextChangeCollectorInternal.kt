package com.sytalor.library.internal.tasks.behav

import com.sytalor.library.internal.EventListener
import nth.protobuf.android.EventBuilder
import nth.protobuf.android.`EventOuterClass$Event`
import nth.protobuf.android.`JetpackTextFieldMessage$JetpackTextFieldChange`

/**
 * Listens for text field changes and keeps them in the sink until their total serialized size
 * would pass limitBufferSizeToMb megabytes; from then on changes are dropped.
 */
class TextChangeCollectorInternal(
    limitBufferSizeToMb: Int,
    private val sink: TextChangeSink
) : EventListener {
    private val limitBytes = limitBufferSizeToMb.toLong() * 1024 * 1024
    private var bufferedBytes = 0L
    private var limitReached = false

    override fun accept(value: Any) {
        if (value !is `JetpackTextFieldMessage$JetpackTextFieldChange`) return
        synchronized(this) {
            if (limitReached) return
            val size = value.serializedSize
            if (bufferedBytes + size > limitBytes) {
                limitReached = true
                return
            }
            bufferedBytes += size
        }
        sink.add(value)
    }

    /**
     * Moves the collected changes into a new Event builder.
     */
    fun toEventBuilder(): EventBuilder = `EventOuterClass$Event`.newBuilder().addAllEvent(sink.drain())

    fun isLimitReached(): Boolean = synchronized(this) { limitReached }
}
