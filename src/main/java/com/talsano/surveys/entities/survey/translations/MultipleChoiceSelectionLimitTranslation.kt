/*
 * Holds the translated text of a selection limit; it is null when absent from the JSON.
 */
package com.talsano.surveys.entities.survey.translations

import kotlinx.serialization.Serializable

@Serializable
data class MultipleChoiceSelectionLimitTranslation(
    val text: String? = null,
)
