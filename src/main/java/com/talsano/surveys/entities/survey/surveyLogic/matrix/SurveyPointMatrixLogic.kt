package com.talsano.surveys.entities.survey.surveyLogic.matrix

import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Routing rule of a matrix: the row questionId answered with one of the column ids in value.
 */
@Parcelize
@Serializable
data class SurveyPointMatrixLogic(
    @SerialName("order_number") val orderNumber: Int,
    val uid: Long,
    @SerialName("go_to") val goTo: Long,
    @SerialName("question_id") val questionId: Long,
    val condition: SurveyLogicSingleCondition,
    val value: List<Long> = emptyList(),
) : Parcelable
