/*
 * Delivers respondent events (survey seen, question answered) to RespondentApi through
 * TaskScheduler, storing each event in RespondentStore until it is finally handled. Each event
 * becomes a QueueTask whose result tells the scheduler whether it is done. A successful send, or
 * an HTTP error that cannot be retried, deletes the stored event; any other failure keeps it and
 * returns false. The scheduler runs only while the network is available and the app is in the
 * foreground. init must run first, because it wires logging, turns scheduling on and off, and
 * replays stored events.
 */
package com.talsano.surveys.infrastructure.storage.respondent

import com.talsano.surveys.core.queue.QueueTask
import com.talsano.surveys.core.queue.TaskScheduler
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.RespondentApi
import com.talsano.surveys.infrastructure.network.canRetry
import com.talsano.surveys.infrastructure.network.toRequestBody
import com.talsano.surveys.utils.AppStateProvider

internal class TalsanoRespondentRepository(
    private val respondentApi: RespondentApi,
    private val respondentStore: RespondentStore,
    private val taskScheduler: TaskScheduler,
    private val appStateProvider: AppStateProvider,
    private val logger: Logger,
) : RespondentRepository {

    override fun init() {
        taskScheduler.setOnLogMessage(logger::log)
        // Enablement is set once now and then re-evaluated on every app state change.
        taskScheduler.setEnabled(canSynchronizeEvents())
        appStateProvider
            .observeAppStateChanges()
            .addObserver { taskScheduler.setEnabled(canSynchronizeEvents()) }

        // Stored events are those never removed, so events left unsent by earlier runs are queued
        // again here.
        syncCachedEvents()
    }

    private fun canSynchronizeEvents() = appStateProvider.currentState.run {
        isNetworkAvailable && isInForeground
    }

    private fun syncCachedEvents() {
        withStoreLock { respondentStore.loadRespondentEvents() }
            .map(this::toTask)
            .let { taskScheduler.schedule(it) }
    }

    override fun addRespondentEvent(event: RespondentEvent) {
        // Saving before scheduling keeps the event in storage even if the send fails or the
        // process dies first.
        saveEvent(event)
        taskScheduler.schedule(toTask(event))
    }

    // returns false if the request failed and we should retry it later
    private fun sendEvent(event: RespondentEvent): Boolean = try {
        when (event) {
            is RespondentEvent.SurveySeen -> sendSeenEvent(event)
            is RespondentEvent.QuestionAnswered -> sendAnsweredEvent(event)
        }
        // Reached only when the API call did not throw.
        onSendSuccess(event)
        true
    } catch (exception: Exception) {
        // The result comes from onSendFailure: true means the event was dropped for good, false
        // means it stays stored for a retry.
        onSendFailure(event, exception)
    }

    private fun saveEvent(event: RespondentEvent) {
        withStoreLock { respondentStore.saveRespondentEvent(event) }
    }

    private fun removeEvent(event: RespondentEvent) {
        withStoreLock { respondentStore.removeRespondentEvent(event) }
    }

    private fun sendSeenEvent(event: RespondentEvent.SurveySeen) {
        respondentApi.sendSurveySeen(event.surveyId, event.toRequestBody())
        logger.log("Seen status of survey ${event.surveyId} has been synchronized.")
    }

    private fun sendAnsweredEvent(event: RespondentEvent.QuestionAnswered) {
        respondentApi.sendQuestionAnswered(event.surveyId, event.toRequestBody())
        logger.log("Answer has been synchronized.")
    }

    private fun onSendSuccess(event: RespondentEvent) {
        removeEvent(event)
    }

    private fun onSendFailure(event: RespondentEvent, exception: Exception): Boolean {
        logger.logException("Failed to synchronize ${event.javaClass.simpleName} event", exception)
        // For example, an HttpException whose canRetry() is false removes the event and returns
        // true; an IOException returns false and the event stays stored.
        return if (exception.shouldNeverTryAgain()) {
            removeEvent(event)
            true
        } else {
            false
        }
    }

    private fun Exception.shouldNeverTryAgain() = this is HttpException && !canRetry()

    override fun clear() {
        taskScheduler.clear()
        withStoreLock { respondentStore.clearRespondentEvents() }
    }

    private fun toTask(event: RespondentEvent) = object : QueueTask {
        override suspend fun run() = sendEvent(event)
    }

    /**
     * Locking on the store instance serializes load, save, remove and clear between scheduled
     * tasks and callers.
     */
    private fun <T> withStoreLock(block: () -> T) = synchronized(respondentStore) { block() }
}
