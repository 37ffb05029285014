/*
 * Holds a display rule for a single-choice survey question, made of a point id, an answer type, a
 * group operator and a list of groups, which can be sent as JSON or through an Android Parcel. The
 * parcel writer and the nested Creator must read and write the same fields in the same order. Each
 * group is parcelled through the group class's own code.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class SingleChoiceDisplayLogic(
    @SerialName("point_id")
    override val pointId: Long,
    @SerialName("answer_type")
    override val answerType: SurveyAnswerType,
    @SerialName("group_operator")
    override val groupOperator: SurveyLogicOperator,
    val groups: List<SingleChoiceDisplayLogicGroup>,
) : DisplayLogic() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(pointId)
        // Enums are written by name, so renaming a constant breaks reading old parcels.
        dest.writeString(answerType.name)
        dest.writeString(groupOperator.name)
        // The count tells the reader how many group records follow, for example 2 followed by two
        // records.
        dest.writeInt(groups.size)
        groups.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<SingleChoiceDisplayLogic> {
        override fun createFromParcel(parcel: Parcel): SingleChoiceDisplayLogic {
            val pointId = parcel.readLong()
            // If the name read is null, the `!!` throws, and if it is not a constant of the enum,
            // valueOf throws.
            val answerType = SurveyAnswerType.valueOf(parcel.readString()!!)
            val groupOperator = SurveyLogicOperator.valueOf(parcel.readString()!!)
            val groupsSize = parcel.readInt()
            val groups = ArrayList<SingleChoiceDisplayLogicGroup>(groupsSize)
            repeat(groupsSize) {
                groups.add(SingleChoiceDisplayLogicGroup.CREATOR.createFromParcel(parcel))
            }
            return SingleChoiceDisplayLogic(
                pointId = pointId,
                answerType = answerType,
                groupOperator = groupOperator,
                groups = groups,
            )
        }

        override fun newArray(size: Int): Array<SingleChoiceDisplayLogic?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which is where Android's Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SingleChoiceDisplayLogic> = Creator()
    }
}
