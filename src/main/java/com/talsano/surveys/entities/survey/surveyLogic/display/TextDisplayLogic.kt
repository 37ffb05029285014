/*
 * Holds a text question's display logic: the point, its answer type, how its groups are joined,
 * and the groups themselves, which are date display groups. The parcel form is written by hand.
 * The scalar fields come first, then a group count, then each group through its own writeToParcel.
 * CREATOR reverses that same sequence.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Text questions share the answered / not answered groups of dates.
 */
@Serializable
data class TextDisplayLogic(
    @SerialName("point_id")
    override val pointId: Long,
    @SerialName("answer_type")
    override val answerType: SurveyAnswerType,
    @SerialName("group_operator")
    override val groupOperator: SurveyLogicOperator,
    val groups: List<DateDisplayLogicGroup>
) : DisplayLogic() {
    /**
     * Enums are written by their constant names for valueOf on reading. The group count is written
     * before the groups so the reader knows how many to rebuild. Each group writes itself inline
     * into the same parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(pointId)
        parcel.writeString(answerType.name)
        parcel.writeString(groupOperator.name)
        parcel.writeInt(groups.size)
        groups.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextDisplayLogic> {
            // Reads in write order: the id, the two enum names, then the count, then that many
            // groups rebuilt through DateDisplayLogicGroup.CREATOR. A null enum name throws at the
            // !! operator.
            override fun createFromParcel(parcel: Parcel) = TextDisplayLogic(
                parcel.readLong(),
                SurveyAnswerType.valueOf(parcel.readString()!!),
                SurveyLogicOperator.valueOf(parcel.readString()!!),
                List(parcel.readInt()) { DateDisplayLogicGroup.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int) = arrayOfNulls<TextDisplayLogic>(size)
        }
    }
}
