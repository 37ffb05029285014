/*
 * Holds a text answer and its input hint, and writes both into a Parcel as two strings that the
 * nested Creator reads back in the same order.
 */
package com.talsano.surveys.presentation.text.micro

import android.os.Parcel
import android.os.Parcelable

@Suppress("ParcelCreator")
internal class MicroSurveyPointTextAnswer(
    var input: String,
    val inputHint: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(input)
        dest.writeString(inputHint)
    }

    class Creator : Parcelable.Creator<MicroSurveyPointTextAnswer> {

        /**
         * Reads input before inputHint to match writeToParcel; the !! makes a null string in the
         * parcel throw rather than build an answer.
         */
        override fun createFromParcel(source: Parcel) = MicroSurveyPointTextAnswer(
            input = source.readString()!!,
            inputHint = source.readString()!!,
        )

        override fun newArray(size: Int): Array<MicroSurveyPointTextAnswer?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MicroSurveyPointTextAnswer> = Creator()
    }
}
