package com.talsano.surveys.core.logic.display.models

/**
 * One form field's answer; a null value means the field was left empty.
 */
data class FormAnswer(
    val questionId: Long,
    val value: String?,
)
