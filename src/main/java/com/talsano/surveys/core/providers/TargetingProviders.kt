package com.talsano.surveys.core.providers

import com.talsano.surveys.core.models.ActiveScreen
import com.talsano.surveys.core.targeting.SurveyChanceResult

/**
 * The screens the app reports as shown, each with the time it became active.
 */
interface ActiveScreenProvider {
    fun provideActiveScreens(): Set<ActiveScreen>
}

interface ActiveScreenStore : ActiveScreenProvider {
    fun saveActiveScreens(screens: Set<ActiveScreen>)
}

/**
 * Whether a survey was already shown in this app session.
 */
interface PresentationStateProvider {
    fun wasAnySurveyPresentedInSession(): Boolean
}

/**
 * The outcome of a survey's percentage draw, drawn once and then kept for the session.
 */
interface SurveyChanceStore {
    fun saveChanceResult(surveyId: String, result: SurveyChanceResult)
    fun findChanceResult(surveyId: String): SurveyChanceResult?
}
