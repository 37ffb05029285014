/*
 * Holds one routing rule of a multiple-choice question: a condition, the answer ids in value it
 * tests, the target goTo, and orderNumber. value is empty when the JSON omits it.
 */
package com.talsano.surveys.entities.survey.surveyLogic.multiple

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SurveyPointMultipleLogic(
    @SerialName("order_number") val orderNumber: Int,
    val uid: Long,
    @SerialName("go_to") val goTo: Long,
    val condition: SurveyLogicMultipleCondition,
    val value: List<Long> = emptyList(),
) : Parcelable
