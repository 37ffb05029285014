package com.talsano.surveys.entities.survey.surveyLogic.single

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Routing rule of a single-choice question; value holds the answer ids the condition tests.
 */
@Parcelize
@Serializable
data class SurveyPointSingleLogic(
    @SerialName("order_number") val orderNumber: Int,
    val uid: Long,
    @SerialName("go_to") val goTo: Long,
    val condition: SurveyLogicSingleCondition,
    val value: List<Long> = emptyList(),
) : Parcelable
