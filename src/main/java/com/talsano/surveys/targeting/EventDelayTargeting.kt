package com.talsano.surveys.targeting

import com.talsano.surveys.targeting.provider.DelayedEventProvider

internal interface EventDelayTargeting : DelayedEventProvider {

    /**
     * Set callback to be invoked when delay elapses for provided [ActiveEvent].
     */
    var onDelayElapsed: (() -> Unit)?

    /**
     * Set delay event triggers used to determine whether delay should be scheduled.
     */
    fun setupDelayTriggers(triggers: List<EventDelayTrigger>)

    /**
     * Save event for which delay is considered and schedule timer if necessary.
     */
    fun scheduleDelayFor(activeEvent: ActiveEvent)

    /**
     * Remove delayed event and cancel delay timer for given surveys.
     */
    fun removeOutdatedEventsOf(surveyIds: Set<String>)

    /**
     * Remove delayed event except given surveys.
     */
    fun removeOutdatedEvents(exceptSurveyIds: Set<String>)

    /**
     * Remove any ongoing delays.
     */
    fun clear()
}
