/*
 * Runs the timers that make delayed targeting conditions come true: a screen delay per screen
 * entry, a delay per survey after a triggering event, and a repeating tick while the app is in the
 * foreground. Each class launches its coroutines in its own SupervisorJob scope on the given
 * dispatcher and reports only through a callback, which TargetingEngine points at its evaluation.
 * Event delays also keep, per survey id, the event whose delay elapsed until it is removed, so a
 * condition can read it later. The maps have no locking and are changed both by callers and by the
 * timers on that dispatcher.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.utils.AppLifecycleProvider
import com.talsano.surveys.utils.AppLifecycleState
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Calls onDelayElapsed when a screen has been shown for its survey's screen delay.
 */
internal class ScreenDelayTargeting(
    private val timestampProvider: TimestampProvider,
    private val logger: SdkLogger,
    dispatcher: CoroutineDispatcher,
) {
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    private val jobs = mutableListOf<Job>()

    var onDelayElapsed: (() -> Unit)? = null

    /**
     * remainingMs counts from when the screen was activated, not from now: activated at 1000 with
     * delay 5000 and now 2000 leaves 4000. A delay already over schedules nothing, since the time
     * check in the screen condition then holds on the next evaluation.
     */
    fun scheduleDelay(activatedAtMs: Long, delayMs: Long) {
        val remainingMs = activatedAtMs + delayMs - timestampProvider.currentTimeMillis()
        if (remainingMs <= 0) return
        logger.info(TAG, "Screen delay of $delayMs ms scheduled")
        jobs += scope.launch {
            delay(remainingMs)
            onDelayElapsed?.invoke()
        }
    }

    /**
     * Cancels every pending screen delay, so none of them calls the callback afterwards.
     */
    fun clear() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    private companion object {
        const val TAG = "Targeting"
    }
}

internal class EventDelayTargetingImpl(
    private val timestampProvider: TimestampProvider,
    private val logger: SdkLogger,
    dispatcher: CoroutineDispatcher,
) : EventDelayTargeting {
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    private var triggers: List<EventDelayTrigger> = emptyList()
    private val timers = mutableMapOf<String, Job>()
    private val elapsedEvents = mutableMapOf<String, ActiveEvent>()

    override var onDelayElapsed: (() -> Unit)? = null

    override fun setupDelayTriggers(triggers: List<EventDelayTrigger>) {
        // Zero or negative delays get no timer, because the trigger condition treats those events
        // as triggering at once.
        this.triggers = triggers.filter { it.delayMs > 0 }
    }

    /**
     * A new occurrence restarts the delay of every survey the event triggers.
     */
    override fun scheduleDelayFor(activeEvent: ActiveEvent) {
        // An elapsed event is dropped as well, so the survey stops counting as triggered until the
        // new delay passes.
        triggers.filter { it.eventName == activeEvent.name }.forEach { trigger ->
            timers.remove(trigger.surveyId)?.cancel()
            elapsedEvents.remove(trigger.surveyId)
            // Measured from the event's own time: invoked at 10000 with delay 3000 and now 10500
            // gives 2500. A negative value makes delay return at once.
            val remainingMs = activeEvent.invokeTimeMs + trigger.delayMs - timestampProvider.currentTimeMillis()
            logger.info(TAG, "Survey ${trigger.surveyId} delayed by ${trigger.delayMs} ms after ${activeEvent.name}")
            timers[trigger.surveyId] = scope.launch {
                delay(remainingMs)
                // The timer removes its own entry before recording the event, so timers holds only
                // pending delays and elapsedEvents only finished ones.
                timers.remove(trigger.surveyId)
                elapsedEvents[trigger.surveyId] = activeEvent
                onDelayElapsed?.invoke()
            }
        }
    }

    override fun provideElapsedEventFor(surveyId: String): ActiveEvent? = elapsedEvents[surveyId]

    override fun removeOutdatedEventsOf(surveyIds: Set<String>) {
        surveyIds.forEach {
            timers.remove(it)?.cancel()
            elapsedEvents.remove(it)
        }
    }

    override fun removeOutdatedEvents(exceptSurveyIds: Set<String>) {
        // Clears every survey not in the given set, whether pending or elapsed: timers {a, b},
        // elapsed {c} and except {a} removes b and c. The plus builds a new set, so removing from
        // the maps does not touch the set being iterated.
        removeOutdatedEventsOf((timers.keys + elapsedEvents.keys) - exceptSurveyIds)
    }

    override fun clear() {
        // Same removal for all ids, iterating a new set built from both maps' keys.
        removeOutdatedEventsOf(timers.keys + elapsedEvents.keys)
    }

    private companion object {
        const val TAG = "Targeting"
    }
}

/**
 * Calls onIntervalElapsed every interval the app spends in the foreground, so targeting results
 * that age can be refreshed.
 */
internal interface TimeIntervalTargeting {
    var onIntervalElapsed: (() -> Unit)?
    fun start(intervalMs: Long)
    fun stop()
}

/**
 * A no-op implementation: start and stop do nothing and the callback is never called.
 */
internal class DisabledTimeIntervalTargeting : TimeIntervalTargeting {
    override var onIntervalElapsed: (() -> Unit)? = null
    override fun start(intervalMs: Long) {}
    override fun stop() {}
}

internal class TalsanoTimeIntervalTargeting(
    private val timestampProvider: TimestampProvider,
    private val appLifecycleProvider: AppLifecycleProvider,
    private val logger: SdkLogger,
    dispatcher: CoroutineDispatcher,
) : TimeIntervalTargeting {
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    private var ticker: Job? = null
    private var intervalMs = 0L

    override var onIntervalElapsed: (() -> Unit)? = null

    /**
     * A move to the foreground restarts the ticker and any other state cancels it, so time spent
     * in the background never counts toward an interval.
     */
    init {
        appLifecycleProvider.observeLifecycleChanges().addObserver { state ->
            if (state == AppLifecycleState.FOREGROUND) startTicker() else ticker?.cancel()
        }
    }

    /**
     * Starts at once only in the foreground. Otherwise the lifecycle observer starts it on the
     * next move to the foreground.
     */
    override fun start(intervalMs: Long) {
        this.intervalMs = intervalMs
        if (appLifecycleProvider.currentState == AppLifecycleState.FOREGROUND) startTicker()
    }

    override fun stop() {
        // Zeroing the interval keeps the lifecycle observer from starting the ticker again.
        intervalMs = 0
        ticker?.cancel()
    }

    private fun startTicker() {
        // A nonpositive interval means stopped. An active ticker is kept, so repeated foreground
        // signals don't start a second one.
        if (intervalMs <= 0 || ticker?.isActive == true) return
        ticker = scope.launch {
            // Each restart waits a full interval: with 300000 ms, leaving after 200000 ms in the
            // foreground and coming back begins a new 300000 ms wait. lastTickMs only feeds the
            // logged gap.
            var lastTickMs = timestampProvider.currentTimeMillis()
            while (isActive) {
                delay(intervalMs)
                val now = timestampProvider.currentTimeMillis()
                logger.info("Targeting", "Time interval of ${now - lastTickMs} ms elapsed")
                lastTickMs = now
                onIntervalElapsed?.invoke()
            }
        }
    }
}
