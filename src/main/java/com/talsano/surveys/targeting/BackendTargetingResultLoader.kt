/*
 * Decides whether the surveys that ask for backend targeting have a result to rely on. It reuses a
 * fresh stored result unless forced, and otherwise polls the contacts repository. Retries are
 * paced by the injected BackoffStrategy, and a negative delay from it ends the loop with false.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.queue.BackoffStrategy
import com.talsano.surveys.core.queue.JitterBackoffStrategy
import com.talsano.surveys.core.targeting.backend.BackendTargetingResultStore
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.infrastructure.storage.contacts.ContactsRepository
import kotlinx.coroutines.delay

/**
 * Fetches the backend targeting result for the surveys that ask for it, retrying with backoff.
 */
internal class BackendTargetingResultLoader(
    private val backendTargetingResultStore: BackendTargetingResultStore,
    private val contactsRepository: ContactsRepository,
    private val backoffStrategy: BackoffStrategy,
    private val logger: SdkLogger,
) {
    /**
     * Returns true when a fresh result is stored afterwards.
     */
    suspend fun load(surveys: List<Survey>, force: Boolean = false): Boolean {
        // With no survey flagged for backend targeting, false tells the caller there is nothing
        // new to evaluate.
        val targeted = surveys.filter { it.targeting.backendTargeting }
        if (targeted.isEmpty()) return false
        if (!force && backendTargetingResultStore.hasFreshResult()) return true
        val surveyIds = targeted.map { it.id }
        // An audience shared by several surveys is sent only once.
        val audiences = targeted.flatMap { it.targeting.audiences }.distinct()
        var attempt = 0
        while (true) {
            // A non-null result ends the loop. attempt counts failures, so the first failure asks
            // the strategy for attempt 1.
            if (contactsRepository.loadTargetingResult(surveyIds, audiences) != null) return true
            val delayMs = backoffStrategy.getDelayMillis(++attempt)
            // A negative delay is how the strategy says to give up.
            if (delayMs < 0) {
                logger.warn("Targeting", "Backend targeting result unavailable")
                return false
            }
            delay(delayMs)
        }
    }

    companion object {
        fun defaultBackoffStrategy(): BackoffStrategy = JitterBackoffStrategy(maxAttempts = 3)
    }
}
