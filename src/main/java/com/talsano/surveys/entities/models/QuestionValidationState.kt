/*
 * Pairs whether validation succeeded with whether the default submit button is hidden.
 */
package com.talsano.surveys.entities.models

internal data class QuestionValidationState(
    val isSuccess: Boolean,
    val hideDefaultSubmitButton: Boolean
)
