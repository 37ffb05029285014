/*
 * Holds one multiple-choice display condition: a SurveyLogicMultipleCondition paired with a list
 * of Long values, serializable with kotlinx.serialization or an Android Parcel. writeToParcel
 * writes the condition's enum name, then the list size, then each Long, and CREATOR reads them
 * back in that same order, so the two must change together.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class MultipleChoiceDisplayLogicGroup(
    val condition: SurveyLogicMultipleCondition,
    val value: List<Long>,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultipleChoiceDisplayLogicGroup> = object : Parcelable.Creator<MultipleChoiceDisplayLogicGroup> {
            override fun createFromParcel(parcel: Parcel): MultipleChoiceDisplayLogicGroup =
                MultipleChoiceDisplayLogicGroup(
                    SurveyLogicMultipleCondition.valueOf(parcel.readString()!!),
                    MutableList(parcel.readInt()) { parcel.readLong() },
                )

            override fun newArray(size: Int): Array<MultipleChoiceDisplayLogicGroup?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(condition.name)
        dest.writeInt(value.size)
        for (element in value) {
            dest.writeLong(element)
        }
    }
}
