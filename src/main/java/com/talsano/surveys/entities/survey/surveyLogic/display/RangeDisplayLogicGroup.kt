/*
 * Holds a range condition and its list of long values, and writes both to an Android Parcel and
 * reads them back in the same order.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import kotlinx.serialization.Serializable

@Serializable
data class RangeDisplayLogicGroup(
    val condition: SurveyLogicRangeCondition,
    val value: List<Long>,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(condition.name)
        // The count comes before the values so the reader knows how many longs to take: the values
        // [3, 7] are written as 2, 3, 7.
        dest.writeInt(value.size)
        value.forEach { dest.writeLong(it) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RangeDisplayLogicGroup> {
            override fun createFromParcel(parcel: Parcel): RangeDisplayLogicGroup {
                // Reads must follow the write order (name, count, values), and valueOf throws if
                // the stored name matches no constant.
                val condition = SurveyLogicRangeCondition.valueOf(parcel.readString()!!)
                val valueSize = parcel.readInt()
                val value = ArrayList<Long>(valueSize)
                repeat(valueSize) {
                    value.add(parcel.readLong())
                }
                return RangeDisplayLogicGroup(condition, value)
            }

            override fun newArray(size: Int): Array<RangeDisplayLogicGroup?> =
                arrayOfNulls(size)
        }
    }
}
