package com.talsano.surveys.entities.survey.surveyLogic.fileUpload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
Example:
{
    "order_number": 0,
    "uid": 1893536,
    "go_to": 1797854,
    "condition": "question_is_answered"
}
 */

@Parcelize
@Serializable
data class SurveyPointFileUploadLogic(
    @SerialName("order_number") val orderNumber: Int,
    val uid: Long,
    @SerialName("go_to") val goTo: Long,
    val condition: SurveyLogicFileUploadCondition,
) : Parcelable
