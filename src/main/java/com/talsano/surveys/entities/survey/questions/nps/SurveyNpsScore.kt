/*
 * One score in an NPS question's comment score list, kept as a value field so it can be serialized
 * and parcelled.
 */
package com.talsano.surveys.entities.survey.questions.nps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SurveyNpsScore constructor(
    @SerialName("value")
    val value: Int
) : Parcelable
