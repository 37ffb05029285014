/*
 * Declares setup, event intake and a full reset for respondent events.
 */
package com.talsano.surveys.respondent

import com.talsano.surveys.entities.models.RespondentEvent

interface RespondentRepository {
    fun init()
    fun addRespondentEvent(event: RespondentEvent)
    fun clear()
}
