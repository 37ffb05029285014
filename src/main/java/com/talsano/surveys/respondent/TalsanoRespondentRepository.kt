/*
 * Queues respondent events for delivery through RespondentApi and keeps each one in the event
 * store until it is settled. Each event is persisted before it is scheduled, and init reschedules
 * whatever is still cached. Each queued task sends the event according to its type, then removes
 * the stored copy on success or on an HTTP error that canRetry rejects. The scheduler runs only
 * while the network is available and the app is in the foreground, and this is re-checked on each
 * app state change. All store access is serialized by locking on the store instance.
 */
package com.talsano.surveys.respondent

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.queue.QueueTask
import com.talsano.surveys.core.queue.TaskScheduler
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.RespondentApi
import com.talsano.surveys.infrastructure.network.canRetry
import com.talsano.surveys.infrastructure.network.toRequestBody
import com.talsano.surveys.utils.AppStateProvider

internal class TalsanoRespondentRepository(
    private val respondentApi: RespondentApi,
    private val respondentEventStore: RespondentEventStore,
    private val taskScheduler: TaskScheduler,
    private val appStateProvider: AppStateProvider,
    private val logger: SdkLogger
) : RespondentRepository {

    companion object {
        private const val TAG = "Respondent"
    }

    override fun init() {
        taskScheduler.onLogMessage = { logger.info(TAG, it) }
        // The initial value comes from the current state; the observer below updates it on later
        // changes.
        taskScheduler.isEnabled = canSynchronizeEvents()
        appStateProvider.observeAppStateChanges().addObserver {
            taskScheduler.isEnabled = canSynchronizeEvents()
        }
        syncCachedEvents()
    }

    private fun canSynchronizeEvents(): Boolean {
        val appState = appStateProvider.currentState
        return appState.isNetworkAvailable && appState.isInForeground
    }

    private fun syncCachedEvents() {
        // Only the load runs under the lock; mapping the events to tasks and scheduling them
        // happen after the lock is released.
        withStoreLock { loadRespondentEvents() }
            .map { it.toTask() }
            .let { taskScheduler.schedule(it) }
    }

    override fun addRespondentEvent(event: RespondentEvent) {
        // Saving before scheduling keeps the event in the store if its task never completes, so
        // the next init sends it again.
        saveEvent(event)
        taskScheduler.schedule(event.toTask())
    }

    /**
     * Returns the task result: true when the event was sent or is dropped for good, and false when
     * the failure is retryable; the stored copy is removed only when true is returned.
     */
    private fun RespondentEvent.sendEvent(): Boolean =
        try {
            when (this) {
                is RespondentEvent.SurveySeen -> sendSeenEvent(this)
                is RespondentEvent.QuestionAnswered -> sendAnsweredEvent(this)
            }
            onSendSuccess(this)
            true
        } catch (e: Exception) {
            onSendFailure(this, e)
        }

    private fun saveEvent(event: RespondentEvent) {
        withStoreLock { saveRespondentEvent(event) }
    }

    private fun removeEvent(event: RespondentEvent) {
        withStoreLock { removeRespondentEvent(event) }
    }

    private fun sendSeenEvent(event: RespondentEvent.SurveySeen) {
        respondentApi.sendSurveySeen(
            event.surveyId, event.toRequestBody()
        )
        logger.info(TAG, "Seen status of survey ${event.surveyId} has been synchronized.")
    }

    private fun sendAnsweredEvent(event: RespondentEvent.QuestionAnswered) {
        respondentApi.sendQuestionAnswered(
            event.surveyId, event.toRequestBody()
        )
        logger.info(TAG, "Answer has been synchronized.")
    }

    private fun onSendSuccess(event: RespondentEvent) {
        removeEvent(event)
    }

    // Returns true when the event is settled and should not be retried.
    private fun onSendFailure(event: RespondentEvent, exception: Exception): Boolean {
        logger.error(TAG, "Failed to synchronize ${event.javaClass.simpleName} event", exception)
        if (exception.shouldNeverTryAgain()) {
            removeEvent(event)
            return true
        }
        return false
    }

    private fun Exception.shouldNeverTryAgain(): Boolean {
        // Non-HTTP exceptions, such as I/O failures, are treated as retryable, so the event stays
        // stored.
        return this is HttpException && !canRetry()
    }

    override fun clear() {
        taskScheduler.clear()
        withStoreLock { clearRespondentEvents() }
    }

    private fun RespondentEvent.toTask() = object : QueueTask {
        override suspend fun run(): Boolean = sendEvent()
    }

    private fun <T> withStoreLock(block: RespondentEventStore.() -> T): T =
        synchronized(respondentEventStore) { respondentEventStore.block() }
}
