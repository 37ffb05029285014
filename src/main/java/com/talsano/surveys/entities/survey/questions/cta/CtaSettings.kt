/*
 * Defines the settings of each call-to-action button kind as subclasses of a sealed class. When
 * decoding, the settings object's "answer_type" value is matched against each class's SerialName:
 * "button_next", "button_close" or "button_link". Parcelize generates the parcelling. All three
 * kinds share text, display-logic fields and an optional image, all with defaults. Only the link
 * kind adds a field, link, and it is required.
 */
package com.talsano.surveys.entities.survey.questions.cta

import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Settings of a call-to-action point; the JSON object names its button kind in answer_type.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("answer_type")
sealed class CtaSettings : Parcelable {
    abstract val text: String
    /**
     * Both display-logic fields default to null and to an empty list, so a button without them has
     * no display conditions attached.
     */
    abstract val displayLogicOperator: SurveyLogicOperator?
    abstract val displayLogic: List<DisplayLogic>
    /**
     * SurveyCtaSurveyPoint copies this image as its own surveyPointImage.
     */
    abstract val surveyPointImage: SurveyPointImage?
}

/**
 * The next and close kinds have identical fields. The decoded subclass itself is what records
 * which button it is.
 */
@Parcelize
@Serializable
@SerialName("button_next")
data class ButtonNextCtaSettings(
    override val text: String = "",
    @SerialName("display_logic_operator") override val displayLogicOperator: SurveyLogicOperator? = null,
    @SerialName("display_logic") override val displayLogic: List<DisplayLogic> = emptyList(),
    @SerialName("point_image") override val surveyPointImage: SurveyPointImage? = null,
) : CtaSettings()

@Parcelize
@Serializable
@SerialName("button_close")
data class ButtonCloseCtaSettings(
    override val text: String = "",
    @SerialName("display_logic_operator") override val displayLogicOperator: SurveyLogicOperator? = null,
    @SerialName("display_logic") override val displayLogic: List<DisplayLogic> = emptyList(),
    @SerialName("point_image") override val surveyPointImage: SurveyPointImage? = null,
) : CtaSettings()

/**
 * link has no default, so a "button_link" object without it fails to decode.
 */
@Parcelize
@Serializable
@SerialName("button_link")
data class ButtonLinkCtaSettings(
    val link: String,
    override val text: String = "",
    @SerialName("display_logic_operator") override val displayLogicOperator: SurveyLogicOperator? = null,
    @SerialName("display_logic") override val displayLogic: List<DisplayLogic> = emptyList(),
    @SerialName("point_image") override val surveyPointImage: SurveyPointImage? = null,
) : CtaSettings()
