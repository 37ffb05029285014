/*
 * Pairs a single-choice condition with a list of Long values so it can be serialized as JSON
 * fields "condition" and "value" or passed through an Android Parcel. The Parcel constructor must
 * read in the order writeToParcel writes: the condition name, the list size, then each Long.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingleChoiceDisplayLogicGroup(
    @SerialName("condition")
    val condition: SurveyLogicSingleCondition,
    @SerialName("value")
    val value: List<Long>,
) : Parcelable {

    /**
     * A null condition string fails at the !! before valueOf runs.
     */
    constructor(parcel: Parcel) : this(
        SurveyLogicSingleCondition.valueOf(parcel.readString()!!),
        parcel.let { p ->
            val n = p.readInt()
            // For the list [4, 9], the size 2 is read first, and then two Longs are read in order.
            val l = ArrayList<Long>(n)
            repeat(n) { l.add(p.readLong()) }
            l
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(condition.name)
        dest.writeInt(value.size)
        value.forEach { dest.writeLong(it) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleChoiceDisplayLogicGroup> =
            object : Parcelable.Creator<SingleChoiceDisplayLogicGroup> {
                override fun createFromParcel(p: Parcel) = SingleChoiceDisplayLogicGroup(p)
                override fun newArray(size: Int): Array<SingleChoiceDisplayLogicGroup?> =
                    arrayOfNulls(size)
            }
    }
}
