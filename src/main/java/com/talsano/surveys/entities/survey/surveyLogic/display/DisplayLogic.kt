/*
 * Sealed base for display-logic records that serialize through DisplayLogicSerializer instead of
 * generated code and can be passed in a Parcel; every subtype must supply the three shared fields.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcelable

import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.infrastructure.serialization.DisplayLogicSerializer

import kotlinx.serialization.Serializable

@Serializable(with = DisplayLogicSerializer::class)
sealed class DisplayLogic : Parcelable {
    abstract val pointId: Long

    abstract val answerType: SurveyAnswerType

    abstract val groupOperator: SurveyLogicOperator
}
