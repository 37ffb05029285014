package com.talsano.surveys.targeting.provider

import com.talsano.surveys.targeting.ActiveEvent
import com.talsano.surveys.traits.UserTrait

interface ActiveEventProvider {
    fun provideActiveEvent(): ActiveEvent?
    fun providePostponedEvent(): ActiveEvent?
}

/**
 * The event whose delay for the survey has elapsed, or null.
 */
interface DelayedEventProvider {
    fun provideElapsedEventFor(surveyId: String): ActiveEvent?
}

/**
 * When each survey was last shown, in milliseconds.
 */
interface PresentationTimesProvider {
    fun provideLastPresentationTime(surveyId: String): Long?
    fun savePresentationTime(surveyId: String, timeMs: Long)
}

interface SeenSurveysProvider {
    fun provideSeenSurveyIds(): Set<String>
}

interface UserTraitsProvider {
    fun provideUserTraits(): List<UserTrait>
}
