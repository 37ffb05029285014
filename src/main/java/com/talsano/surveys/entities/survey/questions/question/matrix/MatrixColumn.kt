/*
 * A single matrix column pairing an id with its display name, read from JSON and passed as a
 * parcel.
 */
package com.talsano.surveys.entities.survey.questions.question.matrix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MatrixColumn(
    val id: Long,
    val name: String,
) : Parcelable
