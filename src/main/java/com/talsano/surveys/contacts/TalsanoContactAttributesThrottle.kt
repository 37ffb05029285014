/*
 * Holds back rapid trait updates. updateThrottleTimestamps gives a throttledToMs deadline to each
 * updated trait that follows its saved version within five minutes, and getTraitsReadyToSend
 * passes only traits without a deadline. A one-minute loop sends saved traits whose deadline has
 * passed, while flush sends all held traits at once. Both paths send through the contacts
 * repository and then save the sent traits with their deadline cleared, so persisted traits carry
 * the state between calls.
 */
package com.talsano.surveys.contacts

import com.talsano.surveys.PersistenceManager
import com.talsano.surveys.core.utils.Executor
import com.talsano.surveys.helpers.isCredential
import com.talsano.surveys.infrastructure.storage.contacts.ContactsRepository
import com.talsano.surveys.traits.UserTrait
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class TalsanoContactAttributesThrottle(
    private val persistenceManager: PersistenceManager,
    private val contactsRepository: ContactsRepository,
    private val timestampProvider: TimestampProvider,
    private val sdkExecutor: Executor,
    dispatcher: CoroutineDispatcher,
) : ContactAttributesThrottle {

    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope.
     */
    private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    init {
        // Periodically sends traits whose throttle time has elapsed
        coroutineScope.launch {
            while (isActive) {
                // The loop only posts work to the SDK executor, so trait reads and writes run
                // there. The first check happens right at construction, before any delay.
                sdkExecutor.post { sendThrottledTraits() }
                delay(TIMER_INTERVAL)
            }
        }
    }

    private fun sendThrottledTraits() {
        val savedTraits = persistenceManager.provideUserTraits()
        val traitsToSend = getElapsedTraits(savedTraits)

        if (traitsToSend.isEmpty()) return

        sendTraits(traitsToSend, savedTraits)
    }

    private fun getElapsedTraits(savedTraits: List<UserTrait>): List<UserTrait> {
        val now = timestampProvider.currentTimeMillis()
        return savedTraits.filter {
            val throttledToMs = it.throttledToMs
            throttledToMs != null && now >= throttledToMs
        }
    }

    /**
     * Traits are matched by key, and an update with no saved counterpart passes through
     * unthrottled.
     */
    override fun updateThrottleTimestamps(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>): List<UserTrait> {
        val savedTraitsMap = savedTraits.associateBy { it.key }

        return updatedTraits.map { updatedTrait ->
            val savedTrait = savedTraitsMap[updatedTrait.key]
            applyThrottling(updatedTrait, savedTrait)
        }
    }

    private fun applyThrottling(
        updatedTrait: UserTrait,
        savedTrait: UserTrait?
    ): UserTrait {
        if (savedTrait == null || !canApplyThrottling(updatedTrait, savedTrait)) {
            return updatedTrait
        }

        val throttledTrait = updatedTrait.copy()
        throttledTrait.throttledToMs = calculateThrottleTimestamp(updatedTrait, savedTrait)
        return throttledTrait
    }

    private fun canApplyThrottling(
        updatedTrait: UserTrait,
        savedTrait: UserTrait
    ): Boolean {
        // Traits for which isCredential() is true, and saved traits lacking a timestamp, are never
        // throttled.
        return !updatedTrait.isCredential() && savedTrait.timestampMs != null
    }

    // Throttles an update made within THROTTLE_DELAY of the saved one, keeping any existing throttle time
    private fun calculateThrottleTimestamp(
        updatedTrait: UserTrait,
        savedTrait: UserTrait
    ): Long? {
        val newTimestamp = updatedTrait.timestampMs ?: 0L
        val savedTimestamp = savedTrait.timestampMs ?: 0L
        val timeSinceSaved = newTimestamp - savedTimestamp

        // Saved at 1,000,000 ms and updated at 1,120,000 gives 120,000 < 300,000 with no existing
        // deadline, so the result is 1,300,000. An update at 1,400,000 (400,000 elapsed) instead
        // returns the saved throttledToMs, which may be null. A null updated timestamp counts as
        // 0, so the difference goes negative and the update is throttled.
        return if (timeSinceSaved < THROTTLE_DELAY.inWholeMilliseconds && savedTrait.throttledToMs == null) {
            savedTimestamp + THROTTLE_DELAY.inWholeMilliseconds
        } else {
            savedTrait.throttledToMs
        }
    }

    /**
     * Throttled traits are withheld here until the timer or flush sends them.
     */
    override fun getTraitsReadyToSend(traits: List<UserTrait>): List<UserTrait> {
        return traits.filter {
            it.throttledToMs == null
        }
    }

    override fun flush() {
        val savedTraits = persistenceManager.provideUserTraits()
        // Unlike the timer, this sends every held trait whether or not its deadline has passed.
        val traitsToSend = savedTraits.filter { it.throttledToMs != null }

        if (traitsToSend.isEmpty()) return

        sendTraits(traitsToSend, savedTraits)
    }

    private fun sendTraits(traitsToSend: List<UserTrait>, savedTraits: List<UserTrait>) {
        contactsRepository.updateUserTraits(traitsToSend, savedTraits)
        // The sent traits are saved with throttledToMs cleared, so the next timer tick does not
        // send them again.
        markTraitsAsSent(traitsToSend)
    }

    private fun markTraitsAsSent(traits: List<UserTrait>) {
        persistenceManager.saveTraits(
            traits.map {
                it.copy().apply {
                    throttledToMs = null
                }
            }
        )
    }
}
