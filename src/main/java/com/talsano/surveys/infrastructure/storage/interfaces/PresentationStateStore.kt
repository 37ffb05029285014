/*
 * Adds saving of the per-session "any survey presented" flag.
 */
package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.core.providers.PresentationStateProvider

interface PresentationStateStore : PresentationStateProvider {
    fun saveAnySurveyPresentedInSession(value: Boolean)
}
