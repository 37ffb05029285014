package com.talsano.surveys.entities.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The survey's own texts for buttons, placeholders and upload labels.
 */
@Serializable
data class SurveyMessages(
    @SerialName("submit_text") val submitText: String = "Submit",
    @SerialName("back_text") val backText: String = "Back",
    @SerialName("comment_label") val commentLabel: String = "",
    @SerialName("input_text_placeholder") val inputTextPlaceholder: String? = null,
    @SerialName("add_file") val addFileLabel: String = "Add file",
    @SerialName("uploading") val uploadingLabel: String = "Uploading",
    @SerialName("still_uploading") val stillUploadingLabel: String = "Still uploading",
)
