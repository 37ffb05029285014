/*
 * Supplies the current Respondent through a single method.
 */
package com.talsano.surveys.respondent

import com.talsano.surveys.entities.models.Respondent

interface RespondentProvider {
    fun provideRespondent(): Respondent
}
