/*
 * Keeps targeting state in memory: per-survey chance results, whether any survey was shown, the
 * visible screens, and the current and postponed events. Each save replaces the earlier value, and
 * the matching find or provide call returns it until clear resets everything.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.core.models.ActiveScreen
import com.talsano.surveys.core.targeting.SurveyChanceResult

internal class TalsanoTargetingStore : TargetingStore {
    /**
     * Keyed by survey id. Saving again for the same id overwrites the earlier result.
     */
    private var surveyChanceResults = mutableMapOf<String, SurveyChanceResult>()
    private var wasAnySurveyPresented = false
    private var activeScreens = setOf<ActiveScreen>()
    private var activeEvent: ActiveEvent? = null
    private var postponedEvent: ActiveEvent? = null

    override fun saveChanceResult(surveyId: String, result: SurveyChanceResult) {
        surveyChanceResults[surveyId] = result
    }

    override fun findChanceResult(surveyId: String): SurveyChanceResult? = surveyChanceResults[surveyId]

    override fun saveAnySurveyPresentedInSession(value: Boolean) {
        wasAnySurveyPresented = value
    }

    override fun wasAnySurveyPresentedInSession(): Boolean = wasAnySurveyPresented

    override fun saveActiveScreens(screens: Set<ActiveScreen>) {
        activeScreens = screens
    }

    override fun provideActiveScreens(): Set<ActiveScreen> = activeScreens

    override fun saveActiveEvent(event: ActiveEvent) {
        activeEvent = event
    }

    override fun provideActiveEvent(): ActiveEvent? = activeEvent

    override fun savePostponedEvent(event: ActiveEvent) {
        postponedEvent = event
    }

    override fun providePostponedEvent(): ActiveEvent? = postponedEvent

    /**
     * Returns every field to its initial value, so later lookups give null, false or an empty set.
     */
    override fun clear() {
        surveyChanceResults.clear()
        wasAnySurveyPresented = false
        activeScreens = setOf()
        activeEvent = null
        postponedEvent = null
    }
}
