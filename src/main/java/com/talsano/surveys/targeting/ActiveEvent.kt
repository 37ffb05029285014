package com.talsano.surveys.targeting

/**
 * An event the app tracked, with the time it was tracked.
 */
data class ActiveEvent(
    val name: String,
    val invokeTimeMs: Long,
)

/**
 * Shows survey surveyId delayMs after event eventName.
 */
data class EventDelayTrigger(
    val surveyId: String,
    val eventName: String,
    val delayMs: Long,
)
