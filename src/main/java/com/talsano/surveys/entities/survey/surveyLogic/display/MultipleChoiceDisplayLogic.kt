/*
 * Holds a display rule for a multiple-choice survey point, serialized with snake_case keys by
 * kotlinx.serialization and parcelled by hand. CREATOR must read fields in the same order
 * writeToParcel writes them: point id, answer type name, operator name, group count, then each
 * group.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MultipleChoiceDisplayLogic(
    @SerialName("point_id")
    override val pointId: Long,
    @SerialName("answer_type")
    override val answerType: SurveyAnswerType,
    @SerialName("group_operator")
    override val groupOperator: SurveyLogicOperator,
    val groups: List<MultipleChoiceDisplayLogicGroup>
) : DisplayLogic() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MultipleChoiceDisplayLogic> {
            // Throws if either enum string is null or names no constant, because of !! and
            // valueOf.
            override fun createFromParcel(parcel: Parcel) = MultipleChoiceDisplayLogic(
                parcel.readLong(),
                SurveyAnswerType.valueOf(parcel.readString()!!),
                SurveyLogicOperator.valueOf(parcel.readString()!!),
                parcel.readInt().let { size ->
                    ArrayList<MultipleChoiceDisplayLogicGroup>(size).apply {
                        // Reads exactly the count written before the groups, so each group must
                        // consume only its own fields.
                        repeat(size) { add(MultipleChoiceDisplayLogicGroup.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<MultipleChoiceDisplayLogic>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(pointId)
            // Stored by name so that valueOf in createFromParcel can rebuild the constant.
            writeString(answerType.name)
            writeString(groupOperator.name)
            writeInt(groups.size)
            groups.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents() = 0
}
