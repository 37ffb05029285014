/*
 * Persists respondent events so they can be reloaded, removed singly, or wiped.
 */
package com.talsano.surveys.respondent

import com.talsano.surveys.entities.models.RespondentEvent

interface RespondentEventStore {
    fun loadRespondentEvents(): List<RespondentEvent>
    fun saveRespondentEvent(event: RespondentEvent)
    fun removeRespondentEvent(event: RespondentEvent)
    fun clearRespondentEvents()
}
