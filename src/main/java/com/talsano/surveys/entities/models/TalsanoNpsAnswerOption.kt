package com.talsano.surveys.entities.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One score of the 0 to 10 NPS scale.
 */
@Parcelize
data class TalsanoNpsAnswerOption(val value: Int) : Parcelable {
    companion object {
        val ALL: List<TalsanoNpsAnswerOption> = (0..10).map(::TalsanoNpsAnswerOption)
    }
}
