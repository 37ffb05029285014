/*
 * Holds a display-logic record whose conditions are a list of FormDisplayLogicGroup, serialized
 * with snake_case keys and parcelled by hand. writeToParcel emits pointId, both enum names, the
 * group count, then each group; Creator.createFromParcel reads them back in exactly that order, so
 * the two must change together.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable

import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormDisplayLogic(
    @SerialName("point_id")
    override val pointId: Long,
    @SerialName("answer_type")
    override val answerType: SurveyAnswerType,
    @SerialName("group_operator")
    override val groupOperator: SurveyLogicOperator,
    @SerialName("groups")
    val groups: List<FormDisplayLogicGroup>
) : DisplayLogic() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(pointId)
        // Enums are written by name, so createFromParcel's valueOf throws if the name read no
        // longer matches a constant.
        dest.writeString(answerType.name)
        dest.writeString(groupOperator.name)
        // The count tells the reader how many groups follow: for two groups it writes 2, then both
        // groups back to back.
        dest.writeInt(groups.size)
        groups.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormDisplayLogic> = Creator()
    }

    class Creator : Parcelable.Creator<FormDisplayLogic> {
        override fun createFromParcel(parcel: Parcel): FormDisplayLogic {
            val pointId = parcel.readLong()
            val answerType = SurveyAnswerType.valueOf(parcel.readString()!!)
            val groupOperator = SurveyLogicOperator.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            val groups = ArrayList<FormDisplayLogicGroup>(size)
            for (i in 0 until size) {
                groups.add(FormDisplayLogicGroup.CREATOR.createFromParcel(parcel))
            }
            return FormDisplayLogic(pointId, answerType, groupOperator, groups)
        }

        override fun newArray(size: Int): Array<FormDisplayLogic?> {
            return arrayOfNulls(size)
        }
    }
}
