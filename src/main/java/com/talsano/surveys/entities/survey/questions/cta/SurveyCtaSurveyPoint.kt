/*
 * Models a call-to-action point decoded from JSON. Its button kind, display logic and image live
 * in the required "settings" object.
 */
package com.talsano.surveys.entities.survey.questions.cta

import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A call to action: a button that goes on, closes the survey or opens a link.
 */
@Parcelize
@Serializable
data class SurveyCtaSurveyPoint(
    override val id: Long,
    @SerialName("answer_type") override val answerType: String,
    override val content: String = "",
    override val introduction: String? = null,
    @SerialName("settings") val ctaSettings: CtaSettings,
) : SurveyPoint() {
    /**
     * This value is never read from JSON or a parcel. It is fixed at construction, so a call to
     * action is never mandatory.
     */
    @IgnoredOnParcel
    @Transient
    override val isMandatory: Boolean = false

    /**
     * Taken from ctaSettings whenever the point is constructed, so the value is rebuilt after both
     * JSON decoding and unparcelling.
     */
    @IgnoredOnParcel
    @Transient
    override val surveyPointImage: SurveyPointImage? = ctaSettings.surveyPointImage
}
