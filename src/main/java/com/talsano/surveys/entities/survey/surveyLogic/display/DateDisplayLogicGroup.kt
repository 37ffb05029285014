/*
 * Holds one date condition and its string values. The condition goes into the parcel as its enum
 * name and the values as a string list, and both are read back in that order.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import kotlinx.serialization.Serializable

@Serializable
data class DateDisplayLogicGroup(
    val condition: SurveyLogicDateCondition,
    val value: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(condition.name)
            writeStringList(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateDisplayLogicGroup> = Creator()
    }

    class Creator : Parcelable.Creator<DateDisplayLogicGroup> {
        /**
         * The value list is non-null, so a list is always written; the !! only fails on a parcel
         * that does not follow writeToParcel's layout.
         */
        override fun createFromParcel(parcel: Parcel): DateDisplayLogicGroup =
            DateDisplayLogicGroup(
                SurveyLogicDateCondition.valueOf(parcel.readString()!!),
                parcel.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<DateDisplayLogicGroup?> =
            arrayOfNulls(size)
    }
}
