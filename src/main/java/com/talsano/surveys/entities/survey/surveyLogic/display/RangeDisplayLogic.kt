/*
 * Display rule for one survey point, carrying its answer type, a group operator and a list of
 * RangeDisplayLogicGroup entries, serializable with kotlinx.serialization or an Android Parcel.
 * The Parcel layout is pointId, the answerType and groupOperator enum names, the group count, and
 * then each group's own payload inline. CREATOR reads the fields back in that order and hands each
 * group to RangeDisplayLogicGroup.CREATOR, so a change to either class's layout shifts every field
 * read after it.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

/**
 * Represents a display rule for a range of values
 */
@Serializable
data class RangeDisplayLogic(
    @SerialName("point_id") override val pointId: Long,
    @SerialName("answer_type") override val answerType: SurveyAnswerType,
    @SerialName("group_operator") override val groupOperator: SurveyLogicOperator,
    val groups: List<RangeDisplayLogicGroup>,
) : DisplayLogic() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RangeDisplayLogic> = object : Parcelable.Creator<RangeDisplayLogic> {
            override fun createFromParcel(parcel: Parcel): RangeDisplayLogic =
                RangeDisplayLogic(
                    parcel.readLong(),
                    SurveyAnswerType.valueOf(parcel.readString()!!),
                    SurveyLogicOperator.valueOf(parcel.readString()!!),
                    MutableList(parcel.readInt()) { RangeDisplayLogicGroup.CREATOR.createFromParcel(parcel) },
                )

            override fun newArray(size: Int): Array<RangeDisplayLogic?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel field for field, or every
     * field read after the mismatch will be wrong.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(pointId)
        dest.writeString(answerType.name)
        dest.writeString(groupOperator.name)
        dest.writeInt(groups.size)
        for (element in groups) {
            // Passing the same flags on to each group's own writeToParcel keeps the nested group
            // payloads in step with the group count written just above.
            element.writeToParcel(dest, flags)
        }
    }
}
