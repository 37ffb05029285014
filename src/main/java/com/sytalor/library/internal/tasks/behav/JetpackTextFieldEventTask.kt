package com.sytalor.library.internal.tasks.behav

import androidx.annotation.Keep
import com.sytalor.library.internal.EventObserver
import com.sytalor.library.internal.EventType
import com.sytalor.library.internal.InterruptibleTask
import com.sytalor.library.internal.ProfilerOptionsInternal
import com.sytalor.library.internal.loggers.ProfilerLogger
import com.google.protobuf.MessageLiteOrBuilder
import nth.protobuf.android.`EventOuterClass$Event`
import nth.protobuf.common.`ConfigurationOuterClass$Configuration`

@Keep
internal class JetpackTextFieldEventTask: InterruptibleTask() {

    private  var collector : TextChangeCollectorInternal? = null
    private  var eventObserver:EventObserver?=null
    var dataLimitReached: Boolean? = false
    var dataGatheredInLastRun: Boolean? = false

   @Keep
   override fun Interrupt() {
       // Unregisters the collector so no more text events reach it. Does nothing if setup did not
       // assign both observer and collector.
       super.Interrupt()
       eventObserver?.let {  observer->
           collector?.let{collector->
               observer.unsubscribe(EventType.JETPACK_TEXT_CHANGE,collector)
           }
       }

   }
    override fun RunImpl(): MessageLiteOrBuilder {
        val eventList = `EventOuterClass$Event`.newBuilder()
        try {
            // The also block runs even when collector is null, so both flags reset to false for an
            // empty run.
            collector?.let {
                // If building or merging throws, the flags keep their previous values and whatever
                // was merged so far is still returned.
                it.toEventBuilder().build()?.let { built -> eventList.mergeFrom(built) }
            }.also {
                dataGatheredInLastRun = eventList.eventCount()>0
                dataLimitReached = collector?.isLimitReached()?: false
            }

        } catch (e: Exception) {
            ProfilerLogger.e(
                tag = TAG,
                msg = "RunImpl",
                throwable = e
            )
        }


        return eventList.build()


    }


    companion object {
        private const val TAG = "JetpackTextFieldEventTask"

    }

    /**
     * RunImpl always returns an Event, so any other input here throws ClassCastException.
     */
    override fun SerializeToProtoBinaryStream(task: MessageLiteOrBuilder?): ByteArray {
        return  (task as `EventOuterClass$Event`).toByteArray()
    }

    override fun setupWithConfig(
        profilerOptions: ProfilerOptionsInternal,
        config: `ConfigurationOuterClass$Configuration`
    ) {
        try {
            eventObserver = profilerOptions.eventBus
            // Passed as limitBufferSizeToMb, so the collector reads it as megabytes.
            val limit = config.behavioral.limits.categories.keyboard
            val collectorImpl = TextChangeSink()
            collector =
                TextChangeCollectorInternal(
                    limitBufferSizeToMb = limit,
                    sink = collectorImpl
                )
            // The !! cannot fail because collector was assigned just above.
            eventObserver?.let{
                it.subscribe(EventType.JETPACK_TEXT_CHANGE,collector!!)
            }
        } catch (e: Exception) {
            ProfilerLogger.e(
                tag = TAG,
                msg = "setupWithConfig",
                throwable = e
            )
        }
    }


}
