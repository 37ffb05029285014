/*
 * Persists respondent events by saving, loading, removing one and clearing all, on top of
 * RespondentProvider.
 */
package com.talsano.surveys.infrastructure.storage.respondent

import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.infrastructure.storage.interfaces.RespondentProvider

interface RespondentStore : RespondentProvider {
    fun saveRespondentEvent(event: RespondentEvent)
    /**
     * TalsanoRespondentRepository calls every one of these while holding a lock on the store
     * instance.
     */
    fun loadRespondentEvents(): List<RespondentEvent>
    fun removeRespondentEvent(event: RespondentEvent)
    fun clearRespondentEvents()
}
