package com.talsano.surveys.entities.survey.surveyLogic.form

import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Routing rule of a form; fieldId names the field whose answer the condition tests.
 */
@Parcelize
@Serializable
data class SurveyPointFormLogic(
    @SerialName("order_number") val orderNumber: Int,
    val uid: Long,
    @SerialName("go_to") val goTo: Long,
    @SerialName("field_id") val fieldId: Long,
    val condition: SurveyLogicDateCondition,
) : Parcelable
