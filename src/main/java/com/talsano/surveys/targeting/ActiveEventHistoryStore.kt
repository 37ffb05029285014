package com.talsano.surveys.targeting

import com.talsano.surveys.entities.models.ActiveEventHistory

internal interface ActiveEventHistoryStore {
    /**
     * Persist data of an active event.
     */
    fun saveHistoryFor(activeEvent: ActiveEvent)

    /**
     * Return stored history for the event with given name.
     */
    fun findMatchingHistory(eventName: String): ActiveEventHistory?
}
