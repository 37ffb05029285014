package com.talsano.surveys.entities.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer type of a survey point. The serial names are the strings the workspace sends in a
 * point's answer_type; "rating" is the shape scale and "numerical_scale" the numerical one.
 */
@Serializable
enum class SurveyAnswerType(val value: String) {
    @SerialName("single") SINGLE("single"),
    @SerialName("multiple") MULTIPLE("multiple"),
    @SerialName("nps") NPS("nps"),
    @SerialName("smiley_scale") SMILEY_SCALE("smiley_scale"),
    @SerialName("csat") CSAT("csat"),
    @SerialName("numerical_scale") NUMERICAL("numerical_scale"),
    @SerialName("rating") SHAPE("rating"),
    @SerialName("date") DATE("date"),
    @SerialName("text") TEXT("text"),
    @SerialName("matrix") MATRIX("matrix"),
    @SerialName("form") FORM("form"),
    @SerialName("file_upload") FILE_UPLOAD("file_upload"),
    @SerialName("button_next") BUTTON_NEXT("button_next"),
    @SerialName("button_link") BUTTON_LINK("button_link"),
    @SerialName("button_close") BUTTON_CLOSE("button_close");

    companion object {
        /**
         * Null for a string that names no type.
         */
        fun fromString(value: String): SurveyAnswerType? = entries.firstOrNull { it.value == value }
    }
}
