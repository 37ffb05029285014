/*
 * Describes how many answers a multiple-choice question accepts, with a min, a max and a text. It
 * travels through kotlinx serialization and Android Parcels, and translatedWith returns a copy
 * with only the text changed.
 */
package com.talsano.surveys.entities.survey.questions.question.multiple

import android.os.Parcel
import android.os.Parcelable

import com.talsano.surveys.entities.survey.translations.MultipleChoiceSelectionLimitTranslation
import com.talsano.surveys.entities.survey.translations.Translatable
import com.talsano.surveys.utils.extensions.ifNullOrBlank

import kotlinx.serialization.Serializable

@Serializable
data class MultipleChoiceSelectionLimit(
    val min: Int,
    val max: Int,
    val text: String
) : Parcelable, Translatable<MultipleChoiceSelectionLimitTranslation?, MultipleChoiceSelectionLimit> {
    /**
     * A max of zero or less means no upper bound, as in DEFAULT.
     */
    val hasMax
        get() = max > 0

    override fun translatedWith(translation: MultipleChoiceSelectionLimitTranslation?): MultipleChoiceSelectionLimit {
        return copy(
            text = translation?.text.ifNullOrBlank(text)
        )
    }

    override fun describeContents() = 0

    /**
     * Fields are written in the order min, max, text, and createFromParcel reads them back in that
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(min)
        dest.writeInt(max)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MultipleChoiceSelectionLimit> {
            override fun createFromParcel(parcel: Parcel) = MultipleChoiceSelectionLimit(
                min = parcel.readInt(),
                max = parcel.readInt(),
                text = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<MultipleChoiceSelectionLimit>(size)
        }

        /**
         * Requires at least one answer and sets no upper limit, since max is 0.
         */
        val DEFAULT = MultipleChoiceSelectionLimit(
            min = 1,
            max = 0,
            text = ""
        )
    }
}
