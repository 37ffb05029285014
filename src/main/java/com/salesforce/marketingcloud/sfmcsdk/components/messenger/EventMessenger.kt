package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.components.ComponentInitStatus
import com.salesforce.marketingcloud.sfmcsdk.components.SFMCSdkComponent
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The EventMessenger class is a central component responsible for publishing and subscribing to events.
 *
 * Events can also be marked as "sticky," meaning they will be stored and delivered to any new subscribers,
 * even if they were published before the subscription was established.
 *
 * `EventMessenger` is also a component within the SFMCSdk, so it can be initialized and retrieved like other components.
 *
 * Architecture:
 * - Uses WeakReference for automatic memory management
 * - Singleton pattern for consistent registration
 * - Event queue delivered using internal executor
 *
 * ## Usage
 *
 * Subscribe to an event:
 * ```
 * // Typically done in a class that can manage its own lifecycle (ex. Activity, Fragment)
 * eventMessenger.subscribe(initEventCallback, InitEvent::class.java)
 * ```
 *
 * Publish an event:
 * ```
 * // Typically called internally within the SDK
 *  eventMessenger.publish(sdkInitEvent)
 * ```
 */
public class EventMessenger(private val eventDeliveryExecutor: ExecutorService) :
    SFMCSdkComponent, EventMessengerApi {

    // Executor currently used for delivery, recreated if shutdown
    @Volatile
    private var currentExecutor: ExecutorService = eventDeliveryExecutor
    private val executorLock = Any()

    // Active event subscriptions
    private val subscriptions: ConcurrentHashMap<WeakReference<EventCallback<*>>, Set<Class<out SdkEvent>>> =
        ConcurrentHashMap<WeakReference<EventCallback<*>>, Set<Class<out SdkEvent>>>()

    // Sticky events storage - one per event type
    private val stickyEvents: ConcurrentHashMap<Class<out SdkEvent>, SdkEvent> =
        ConcurrentHashMap<Class<out SdkEvent>, SdkEvent>()

    // Prevents post-teardown operations
    @Volatile
    private var isTornDown = false

    override fun componentName(): String = "EventMessenger"

    override fun componentState(): JSONObject = JSONObject().apply {
        put("componentName", componentName())

        // Executor health info
        put(
            "executorStatus",
            when {
                currentExecutor.isShutdown -> "SHUTDOWN"
                currentExecutor.isTerminated -> "TERMINATED"
                else -> "ACTIVE"
            }
        )
        put("executorType", currentExecutor.javaClass.simpleName)

        val subscriptionInfo = getSubscriptionInfo()
        val subscriptionState = JSONObject().apply {
            put("total", subscriptionInfo.totalSubscriptions)
            put("active", subscriptionInfo.activeCallbacks)
            put("deadReferences", subscriptionInfo.deadReferences)
            put("stickyEvents", subscriptionInfo.stickyEvents)
        }
        put("subscriptions", subscriptionState)

        val memoryInfo = JSONObject().apply {
            put("subscriptionMapSize", subscriptions.size)
            put("stickyEventsMapSize", stickyEvents.size)
        }
        put("memoryUsage", memoryInfo)

        val healthInfo = JSONObject().apply {
            val executor = currentExecutor
            put(
                "executorQueueSize",
                if (executor is ThreadPoolExecutor) executor.queue.size else "N/A"
            )
            put(
                "executorActiveThreads",
                if (executor is ThreadPoolExecutor) executor.activeCount else "N/A"
            )
        }
        put("deliveryHealth", healthInfo)

        // Counted by simple name, so classes with the same simple name in different packages are
        // merged.
        val eventTypeDistribution = subscriptions.values.flatten()
            .groupingBy { it.simpleName }
            .eachCount()
            .let { JSONObject(it) }
        put("eventTypeDistribution", eventTypeDistribution)

        // Sticky events info
        val stickyEventTypes = JSONArray().apply {
            stickyEvents.keys.forEach { eventClass ->
                put(eventClass.simpleName)
            }
        }
        put("stickyEventTypes", stickyEventTypes)
    }

    internal fun getSubscriptionInfo(): SubscriptionInfo {
        val totalSubscriptions = subscriptions.size
        // Counts are a snapshot: references can be cleared between these two reads, so the totals
        // may be slightly off under concurrent collection.
        val activeCallbacks = subscriptions.keys.count { weakRef -> weakRef.get() != null }
        return SubscriptionInfo(
            totalSubscriptions,
            activeCallbacks,
            totalSubscriptions - activeCallbacks,
            stickyEvents.size
        )
    }

    override fun init(): ComponentInitStatus {
        return try {
            // Ensure executor is ready
            ensureExecutorReady()
            SdkLogger.Unified.d(TAG) {
                "EventMessenger initialized successfully with executor: ${currentExecutor.javaClass.simpleName}"
            }
            ComponentInitStatus.Success(componentName())
        } catch (exception: Exception) {
            SdkLogger.Unified.e(TAG, exception) { "EventMessenger initialization failed with exception" }
            ComponentInitStatus.Failure(
                componentName(),
                "Initialization failed with exception: ${exception.message}"
            )
        }
    }

    override fun publish(event: SdkEvent) {
        SFMCSdk.requestSdk {
            if (isTornDown) {
                SdkLogger.Unified.w(TAG) { "Cannot publish event ${event.eventType}: EventMessenger has been torn down" }
                return@requestSdk
            }

            SdkLogger.Unified.d(TAG) { "Publishing event: ${event.eventType} (sticky=${event.sticky}, id=${event.eventId})" }

            if (event.sticky) {
                // Keyed by the runtime class, so a newer sticky event of the same class replaces
                // the older one. A subtype gets its own slot.
                stickyEvents[event.javaClass] = event
                SdkLogger.Unified.d(TAG) { "Stored sticky event: ${event.eventType}" }
            }

            // Delivery takes two executor hops: this task only queues one callback task per
            // matching subscriber. On the single-thread default executor, callbacks run only after
            // this scan has finished, in the order they were queued.
            submitSafely(
                task = { deliverEventToSubscribers(event) },
                logContext = { "Event delivery for ${event.eventType}" }
            )
        }
    }

    internal fun publishEvents(vararg events: Event?) {
        for (publicEvent in events.filterNotNull()) {
            // Events whose toSdkEvent() returns null are skipped without logging.
            publicEvent.toSdkEvent()?.also { sdkEvent -> publish(sdkEvent) }
        }
    }

    override fun <T : SdkEvent> subscribe(callback: EventCallback<T>, eventClass: Class<T>) {
        SdkLogger.Unified.d(TAG) { "Subscribing to event type: ${eventClass.simpleName}" }

        // Each call wraps the callback in a new WeakReference, and WeakReference compares by
        // identity, so subscribing the same callback twice adds a second entry and it receives
        // every event twice. Only a weak reference is kept, so a callback that nothing else holds
        // strongly can be collected and silently stop receiving events.
        val weakRef = WeakReference(callback as EventCallback<*>)
        subscriptions[weakRef] = setOf(eventClass)

        submitSafely(
            task = {
                SFMCSdk.requestSdk {
                    // The task captures `callback` strongly, so it cannot be collected before its
                    // sticky events are queued.
                    deliverStickyEventsToCallback(callback, setOf(eventClass))
                }
            },
            logContext = { "Sticky event delivery for ${eventClass.simpleName}" }
        )
    }

    @Suppress("SpreadOperator") // setOf(*eventClasses) is idiomatic Kotlin for vararg-to-set
    override fun subscribe(
        callback: EventCallback<SdkEvent>,
        vararg eventClasses: Class<out SdkEvent>
    ) {
        // Duplicates collapse here. With no classes the entry is still stored, but isEventMatch
        // never matches an empty set.
        val eventClassSet = setOf(*eventClasses)
        SdkLogger.Unified.d(TAG) { "Multi-subscribing to ${eventClassSet.size} event types: ${eventClassSet.map { it.simpleName }}" }

        val weakRef = WeakReference(callback as EventCallback<*>)
        subscriptions[weakRef] = eventClassSet

        submitSafely(
            task = {
                SFMCSdk.requestSdk {
                    deliverStickyEventsToCallback(callback, eventClassSet)
                }
            },
            logContext = { "Sticky event delivery for ${eventClassSet.map { it.simpleName }}" }
        )
    }

    override fun unsubscribe(callback: EventCallback<*>): Boolean {
        var removed = false
        val iterator = subscriptions.keys.iterator()

        while (iterator.hasNext()) {
            val weakRef = iterator.next()
            val cb = weakRef.get()
            // Identity comparison, so an equal but different callback object is not removed. The
            // loop does not stop at the first match: every duplicate registration is removed, and
            // cleared references are purged too.
            if (cb === callback) {
                iterator.remove()
                removed = true
            } else if (cb == null) {
                // Clean up dead references while we're here
                iterator.remove()
            }
        }
        SdkLogger.Unified.d(TAG) { "Unsubscribe callback:${callback.javaClass.simpleName} : ${if (removed) "removed" else "not found"}" }
        return removed
    }

    override fun tearDown() {
        synchronized(staticLock) {
            // Set first so that publish and submitSafely stop accepting work before the maps are
            // cleared. It is never reset, so this instance stays unusable.
            isTornDown = true
            // Clear memory to prevent leaks
            subscriptions.clear()
            stickyEvents.clear()

            // Only shutdown if not already shutdown
            if (!currentExecutor.isShutdown) {
                // Waits only 10 ms. Queued deliveries still pending after that are discarded by
                // shutdownNow.
                shutdownExecutorSafely(currentExecutor)
            }
            sharedExecutor = null
            // With both cleared, the next create() builds a new instance and a new executor.
            instance = null
            SdkLogger.Unified.d(TAG) { "Event messenger state cleared" }
        }
    }

    internal fun cleanupDeadWeakReferences() {
        // Dead keys are gathered into a list first, then removed one by one.
        val deadReferences = subscriptions.keys.filter { weakRef -> weakRef.get() == null }
        deadReferences.forEach { deadRef ->
            subscriptions.remove(deadRef)
        }
        if (deadReferences.isNotEmpty()) {
            SdkLogger.Unified.d(TAG) { "cleanup removed ${deadReferences.size} dead callback" }
        }
    }

    /**
     * Attempts to submit a task to the executor, recovering from RejectedExecutionException
     * if the executor was shut down between the isShutdown check and submit call.
     *
     * Handles the race condition where:
     * 1. ensureExecutorReady() checks isShutdown = false
     * 2. tearDown() shuts down the executor
     * 3. submit() throws RejectedExecutionException
     *
     * If the executor is shutdown but not due to teardown, attempts recovery by creating
     * a new executor. If teardown was requested, the task is dropped.
     *
     * @param task The task to submit to the executor
     * @param logContext Context string for logging (e.g., "Event delivery for ${event.eventType}")
     * @return true if the task was submitted
     */
    internal fun submitSafely(task: Runnable, logContext: () -> String): Boolean {
        // After teardown tasks are dropped and false is returned, so callers count them as not
        // delivered.
        if (isTornDown) {
            return false
        }
        return try {
            // The returned Future is discarded. Anything the task throws is held in it and never
            // reported.
            currentExecutor.submit(task)
            true
        } catch (e: RejectedExecutionException) {
            // Retries exactly once. When recovery is skipped (executor not shut down, or torn
            // down), the retry goes to the same executor and usually fails the same way.
            recoverExecutorIfShutdown(e, logContext)
            try {
                currentExecutor.submit(task)
                true
            } catch (retryException: Exception) {
                SdkLogger.Unified.w(TAG, retryException) { "${logContext()}: Failed after executor recovery" }
                false
            }
        } catch (exception: Exception) {
            SdkLogger.Unified.w(TAG, exception) { "${logContext()}: Unexpected error" }
            false
        }
    }

    private fun recoverExecutorIfShutdown(cause: RejectedExecutionException, logContext: () -> String) {
        synchronized(executorLock) {
            // Re-checked under the lock because another thread may already have swapped in a new
            // executor. After teardown no new executor is created.
            if (!currentExecutor.isShutdown || isTornDown) return

            SdkLogger.Unified.w(TAG, cause) { "${logContext()}: Executor RejectedExecutionException, retrying with new executor" }
            // Recovery always builds the default single-thread executor, even when a custom one
            // was injected. That executor also becomes the shared one.
            currentExecutor = createEventDeliveryExecutor()
            sharedExecutor = currentExecutor
        }
    }

    private fun deliverEventToSubscribers(event: SdkEvent) {
        val eventClass = event.javaClass
        var deliveredCount = 0
        val deadCallbacks = mutableListOf<WeakReference<EventCallback<*>>>()

        subscriptions.forEach { (weakCallback, subscribedEventClasses) ->
            val callback = weakCallback.get()
            if (callback == null) {
                deadCallbacks.add(weakCallback)
            } else if (isEventMatch(eventClass, subscribedEventClasses)) {
                // Counts tasks queued, not callbacks completed. Callback failures do not reduce
                // the count.
                if (submitSafely(
                        task = { safeInvokeCallback(callback, event) },
                        logContext = { "Callback execution for ${event.eventType}" }
                    )
                ) {
                    deliveredCount++
                }
            }
        }

        // Cleared references are collected during the scan and removed afterwards.
        deadCallbacks.forEach { deadCallback -> subscriptions.remove(deadCallback) }
        if (deadCallbacks.isNotEmpty()) {
            SdkLogger.Unified.d(TAG) { "removed ${deadCallbacks.size} GC callbacks during delivery" }
        }

        SdkLogger.Unified.d(TAG) { "Delivered event ${event.eventType} to $deliveredCount active subscribers" }
    }

    // Delivers stored sticky events matching any of the subscribed event types to a new subscriber
    private fun deliverStickyEventsToCallback(callback: EventCallback<*>, subscribedEventTypes: Set<Class<out SdkEvent>>) {
        var deliveredCount = 0

        stickyEvents.values.forEach { stickyEvent ->
            val stickyEventClass = stickyEvent.javaClass
            if (isEventMatch(stickyEventClass, subscribedEventTypes)) {
                if (submitSafely(
                        task = { safeInvokeCallback(callback, stickyEvent) },
                        logContext = { "Sticky callback for ${stickyEvent.eventType}" }
                    )
                ) {
                    deliveredCount++
                }
            }
        }

        if (deliveredCount > 0) {
            SdkLogger.Unified.d(TAG) { "Delivered $deliveredCount sticky events to new subscriber" }
        }
    }

    /**
     * Safely invokes an event callback with proper error handling.
     *
     * Relies on [isEventMatch] having already verified that the event is of the
     * subscribed type or a subtype of it.
     *
     * @param callback The callback to invoke
     * @param event The event to deliver
     */
    @Suppress("UNCHECKED_CAST")
    private fun safeInvokeCallback(callback: EventCallback<*>, event: SdkEvent) {
        try {
            // The cast is unchecked under erasure. A type mismatch would surface as a
            // ClassCastException inside the call and land in the catch below. Only Exception is
            // caught, so Errors escape into the discarded Future.
            val typedCallback = callback as EventCallback<SdkEvent>
            typedCallback.onEventPublished(event)
        } catch (e: Exception) {
            SdkLogger.Unified.e(TAG, e) {
                "Exception in event callback for ${event.eventType}. " +
                        "Check your callback ${callback.javaClass.simpleName} implementation for errors."
            }
        }
    }

    // Helper to check if event matches any subscribed event types
    private fun isEventMatch(
        eventClass: Class<*>,
        subscribedEventTypes: Set<Class<out SdkEvent>>
    ): Boolean {
        if (subscribedEventTypes.isEmpty()) return false

        // isAssignableFrom means a subscriber to a supertype also receives its subtypes' events.
        return subscribedEventTypes.any { subscribedType ->
            subscribedType.isAssignableFrom(eventClass)
        }
    }

    /**
     * Ensures the executor is ready to accept tasks.
     * If shut down, creates a new executor instance.
     */
    private fun ensureExecutorReady() {
        if (currentExecutor.isShutdown) {
            synchronized(executorLock) {
                // Double-checked so only one replacement executor is created when several threads
                // see a shutdown executor.
                if (currentExecutor.isShutdown) {
                    currentExecutor = createEventDeliveryExecutor()
                    sharedExecutor = currentExecutor
                }
            }
        }
    }

    data class SubscriptionInfo(
        val totalSubscriptions: Int,
        val activeCallbacks: Int,
        val deadReferences: Int,
        val stickyEvents: Int
    )

    companion object {

        private const val TAG = "EventMessenger"

        @Volatile
        private var instance: EventMessenger? = null

        @Volatile
        private var sharedExecutor: ExecutorService? = null

        private val staticLock = Any()

        /**
         * Creates or returns the singleton EventMessenger instance.
         *
         * @param executor Optional executor for event delivery. If null, uses a shared default executor.
         *                 Pass a custom executor for testing or specific threading requirements.
         */
        fun create(executor: ExecutorService? = null): EventMessenger {
            // Fast path without locking
            instance?.let { return it }

            return synchronized(staticLock) {
                // When an instance already exists, the `executor` argument is ignored.
                instance ?: EventMessenger(executor ?: getOrCreateSharedExecutor()).also {
                    instance = it
                }
            }
        }

        private fun getOrCreateSharedExecutor(): ExecutorService {
            val existing = sharedExecutor
            if (existing != null && !existing.isShutdown) {
                return existing
            }

            return synchronized(staticLock) {
                // Re-checked under the lock so concurrent callers share one executor instead of
                // each creating one.
                sharedExecutor?.takeIf { !it.isShutdown } ?: createEventDeliveryExecutor().also {
                    sharedExecutor = it
                }
            }
        }

        /**
         * Shutdown executor safely with timeout
         */
        private fun shutdownExecutorSafely(executor: ExecutorService) {
            try {
                executor.shutdown()
                // Wait briefly for tasks to complete
                if (!executor.awaitTermination(10, TimeUnit.MILLISECONDS)) {
                    val pendingTasks = executor.shutdownNow().size
                    SdkLogger.Unified.w(TAG) { "Executor forced shutdown with $pendingTasks pending tasks" }
                }
            } catch (e: Exception) {
                SdkLogger.Unified.e(TAG, e) { "Error shutting down executor" }
                executor.shutdownNow()
            }
        }

        /**
         * Creates a single-threaded executor for event delivery.
         *
         * The thread factory sets the thread name, daemon flag and priority
         * - Helps with performance analysis and debugging
         */
        internal fun createEventDeliveryExecutor(): ExecutorService {
            return Executors.newSingleThreadExecutor { runnable ->
                Thread(runnable, "EventMessenger-Delivery").apply {
                    // A daemon thread does not keep the process alive, so events still queued at
                    // exit are lost.
                    isDaemon = true
                    priority = Thread.NORM_PRIORITY
                }
            }
        }
    }
}
