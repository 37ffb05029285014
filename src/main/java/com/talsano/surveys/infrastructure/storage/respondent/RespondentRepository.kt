/*
 * Contract for starting up, recording respondent events and clearing them;
 * TalsanoRespondentRepository implements it.
 */
package com.talsano.surveys.infrastructure.storage.respondent

import com.talsano.surveys.entities.models.RespondentEvent

interface RespondentRepository {
    fun init()
    fun addRespondentEvent(event: RespondentEvent)
    fun clear()
}
