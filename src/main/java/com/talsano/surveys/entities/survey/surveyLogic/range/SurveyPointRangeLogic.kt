package com.talsano.surveys.entities.survey.surveyLogic.range

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Routing rule of a scale question (NPS, rating, CSAT, numerical, smiley). value holds answer
 * ids; IS_BETWEEN takes two inclusive bounds.
 */
@Parcelize
@Serializable
data class SurveyPointRangeLogic(
    @SerialName("order_number") val orderNumber: Int,
    val uid: Long,
    @SerialName("go_to") val goTo: Long,
    val condition: SurveyLogicRangeCondition,
    val value: List<Long> = emptyList(),
) : Parcelable
