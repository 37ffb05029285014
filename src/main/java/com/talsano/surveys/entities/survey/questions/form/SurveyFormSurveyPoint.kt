/*
 * Models a form point decoded from JSON. The fields come from "fields", and the logic, disclaimer,
 * display logic and image come from the nested settings object; all of these default when missing.
 * isMandatory and surveyPointImage are not stored. They are derived at construction from the
 * fields and settings, so they are recomputed after JSON decoding, unparcelling and copy.
 */
package com.talsano.surveys.entities.survey.questions.form

import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A contact form: several text fields answered on one point.
 */
@Parcelize
@Serializable
data class SurveyFormSurveyPoint(
    override val id: Long,
    @SerialName("answer_type") override val answerType: String = "form",
    override val content: String = "",
    override val introduction: String? = null,
    @SerialName("fields") val allFields: List<SurveyFormField> = emptyList(),
    val settings: SurveyFormPointSettings = SurveyFormPointSettings(),
) : SurveyPoint() {
    /**
     * The form is mandatory when any field is required. For example, an email field with required
     * false plus a phone field with required true gives true. An empty field list gives false.
     */
    @IgnoredOnParcel
    @Transient
    override val isMandatory: Boolean = allFields.any { it.required }

    @IgnoredOnParcel
    @Transient
    override val surveyPointImage: SurveyPointImage? = settings.surveyPointImage
}

/**
 * One form field; type is "email", "text", "phone" and so on.
 */
@Parcelize
@Serializable
data class SurveyFormField(
    val id: Long,
    val type: String = "text",
    val label: String = "",
    val required: Boolean = false,
) : Parcelable

/**
 * Every member has a default, so a missing or empty "settings" object decodes to no logic, no
 * disclaimer, no display logic and no image.
 */
@Parcelize
@Serializable
data class SurveyFormPointSettings(
    val logic: List<SurveyPointFormLogic> = emptyList(),
    @SerialName("disclaimer_settings") val disclaimerSettings: DisclaimerSettings? = null,
    @SerialName("display_logic_operator") val displayLogicOperator: SurveyLogicOperator? = null,
    @SerialName("display_logic") val displayLogic: List<DisplayLogic> = emptyList(),
    @SerialName("point_image") val surveyPointImage: SurveyPointImage? = null,
) : Parcelable
