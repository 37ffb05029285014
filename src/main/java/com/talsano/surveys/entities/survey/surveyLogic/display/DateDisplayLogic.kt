/*
 * Holds a date-based display rule for one survey point: the point id, answer type, group operator
 * and a list of date condition groups. It is written to a parcel in a fixed order, enums by name
 * and then the group count followed by each group, and Creator reads it back in that same order,
 * handing each group to DateDisplayLogicGroup.CREATOR.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DateDisplayLogic(
    @SerialName("point_id")
    override val pointId: Long,
    @SerialName("answer_type")
    override val answerType: SurveyAnswerType,
    @SerialName("group_operator")
    override val groupOperator: SurveyLogicOperator,
    val groups: List<DateDisplayLogicGroup>
) : DisplayLogic(),
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(pointId)
            writeString(answerType.name)
            writeString(groupOperator.name)
            // The size goes ahead of the groups so createFromParcel knows how many to read; any
            // change to this write order must be matched in the Creator.
            writeInt(groups.size)
            for (group in groups) {
                group.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateDisplayLogic> = Creator()
    }

    class Creator : Parcelable.Creator<DateDisplayLogic> {
        /**
         * Enums come back through valueOf on the stored name, so a name with no matching constant
         * throws IllegalArgumentException, and a null string fails at the !!.
         */
        override fun createFromParcel(parcel: Parcel): DateDisplayLogic =
            DateDisplayLogic(
                parcel.readLong(),
                SurveyAnswerType.valueOf(parcel.readString()!!),
                SurveyLogicOperator.valueOf(parcel.readString()!!),
                parcel.readInt().let { size ->
                    ArrayList<DateDisplayLogicGroup>(size).apply {
                        // Use creator to read each item from the parcel
                        for (i in 0 until size) {
                            // Each group reads its own fields from the same parcel in sequence, so
                            // groups come back in the order they were written.
                            add(DateDisplayLogicGroup.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )

        override fun newArray(size: Int): Array<DateDisplayLogic?> =
            arrayOfNulls(size)
    }
}
