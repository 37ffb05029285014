package com.talsano.surveys.entities.survey.surveyLogic.date

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One routing rule of a date question: when condition holds, the survey goes to goTo.
 */
@Parcelize
@Serializable
data class SurveyPointDateLogic(
    @SerialName("order_number") val orderNumber: Int,
    val uid: Long,
    @SerialName("go_to") val goTo: Long,
    val condition: SurveyLogicDateCondition,
) : Parcelable
