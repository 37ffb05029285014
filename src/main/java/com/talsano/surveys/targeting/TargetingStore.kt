package com.talsano.surveys.targeting

import com.talsano.surveys.core.providers.ActiveScreenStore
import com.talsano.surveys.core.providers.SurveyChanceStore
import com.talsano.surveys.infrastructure.storage.interfaces.PresentationStateStore

/**
 * The session state targeting reads: screens, events, the session's presentation and the
 * percentage draws.
 */
internal interface TargetingStore : ActiveScreenStore, ActiveEventStore, PresentationStateStore, SurveyChanceStore {
    fun clear()
}
