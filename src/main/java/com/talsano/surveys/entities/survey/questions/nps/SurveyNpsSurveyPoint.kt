/*
 * Models an NPS question point decoded from JSON. Its mandatory flag and image come from its
 * settings object, which takes its default when "settings" is missing.
 */
package com.talsano.surveys.entities.survey.questions.nps

import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Parcelize
@Serializable
data class SurveyNpsSurveyPoint(
    override val id: Long,
    @SerialName("answer_type") override val answerType: String = "nps",
    override val content: String = "",
    override val introduction: String? = null,
    @SerialName("question_label") val questionLabel: String? = null,
    @SerialName("comment_hint") val commentHint: String? = null,
    val settings: SurveyNpsPointSettings = SurveyNpsPointSettings(),
) : SurveyPoint() {
    /**
     * Derived from settings at construction rather than stored. Decoding, unparcelling and copy
     * all recompute it, so it always follows the current settings.
     */
    @IgnoredOnParcel
    @Transient
    override val isMandatory: Boolean = settings.isMandatory

    @IgnoredOnParcel
    @Transient
    override val surveyPointImage: SurveyPointImage? = settings.surveyPointImage
}
