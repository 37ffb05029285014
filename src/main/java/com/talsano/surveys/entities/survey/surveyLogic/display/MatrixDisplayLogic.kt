/*
 * Holds a matrix question's display condition as a list of groups joined by one operator, loaded
 * from JSON through kotlinx.serialization and sent between Android components as a Parcelable. The
 * writer and CREATOR must keep the same field order: id, answer type name, operator name, group
 * count, then each group.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MatrixDisplayLogic(
    @SerialName("point_id")
    override val pointId: Long,
    @SerialName("answer_type")
    override val answerType: SurveyAnswerType,
    @SerialName("group_operator")
    override val groupOperator: SurveyLogicOperator,
    val groups: List<MatrixDisplayLogicGroup>
) : DisplayLogic() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(pointId)
            // Enums are stored by constant name, so the matching valueOf on read throws if the
            // name is not a constant.
            writeString(answerType.name)
            writeString(groupOperator.name)
            // The count comes first so the reader knows how many groups follow, so with 2 written,
            // two groups are read back in order.
            writeInt(groups.size)
            groups.forEach { group ->
                group.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MatrixDisplayLogic> {
            override fun createFromParcel(parcel: Parcel): MatrixDisplayLogic {
                val pointId = parcel.readLong()
                // A null string here throws instead of producing a default.
                val answerType = SurveyAnswerType.valueOf(parcel.readString()!!)
                val groupOperator = SurveyLogicOperator.valueOf(parcel.readString()!!)
                val groups = mutableListOf<MatrixDisplayLogicGroup>()
                parcel.readInt().let { size ->
                    repeat(size) {
                        MatrixDisplayLogicGroup.CREATOR.createFromParcel(parcel).let {
                            groups.add(it)
                        }
                    }
                }
                return MatrixDisplayLogic(pointId, answerType, groupOperator, groups)
            }

            override fun newArray(size: Int) = arrayOfNulls<MatrixDisplayLogic?>(size)
        }
    }
}
