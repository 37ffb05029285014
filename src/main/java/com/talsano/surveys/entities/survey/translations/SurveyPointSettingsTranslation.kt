/*
 * Holds the translated texts for a question's settings, read from JSON, with every entry
 * defaulting to null. The settings classes' translatedWith methods read the nested parts and the
 * three plain texts from it. Any entry left null keeps the original text.
 */
package com.talsano.surveys.entities.survey.translations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Translated texts of a point's settings; a null or blank entry keeps the original text.
 */
@Serializable
data class SurveyPointSettingsTranslation(
    @SerialName("disclaimer_settings") val disclaimerSettings: DisclaimerSettingsTranslation? = null,
    @SerialName("point_image") val surveyPointImage: SurveyPointImageTranslation? = null,
    @SerialName("selection_limit") val selectionLimit: MultipleChoiceSelectionLimitTranslation? = null,
    @SerialName("comment_label") val commentLabel: String? = null,
    @SerialName("left_text") val leftText: String? = null,
    @SerialName("right_text") val rightText: String? = null,
)

/**
 * The JSON key disclaimer_text fills the property text. A translation lacking either key leaves
 * that property null.
 */
@Serializable
data class DisclaimerSettingsTranslation(
    @SerialName("disclaimer_text") val text: String? = null,
    @SerialName("checkbox_label") val checkboxLabel: String? = null,
)

/**
 * Holds the translated alt text of a question's image; it is null when the key is absent.
 */
@Serializable
data class SurveyPointImageTranslation(
    @SerialName("alt_text") val altText: String? = null,
)
