/*
 * Models an image decoded from JSON and parcelled by hand: url is written first, then altText, and
 * they are read back in that order. translatedWith swaps only the alt text and always keeps the
 * url.
 */
package com.talsano.surveys.entities.survey.questions

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.translations.SurveyPointImageTranslation
import com.talsano.surveys.utils.extensions.ifNullOrBlank
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An image shown above a question.
 */
@Serializable
data class SurveyPointImage(
    val url: String,
    @SerialName("alt_text") val altText: String = "",
) : Parcelable {
    fun translatedWith(translation: SurveyPointImageTranslation?): SurveyPointImage =
        copy(altText = translation?.altText.ifNullOrBlank(altText))

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(altText)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyPointImage> {
            // The two reads must follow the write order; otherwise url and alt text swap. The
            // assertions hold because both written fields are non-null strings.
            override fun createFromParcel(parcel: Parcel) =
                SurveyPointImage(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<SurveyPointImage>(size)
        }
    }
}
