/*
 * Holds a display rule for a file-upload survey point, read from JSON through
 * kotlinx.serialization and passed between Android components as a Parcelable. The parcel layout
 * is the point id, the answer type name, the group operator name, the group count and then each
 * group's fields. Creator reads these back in exactly that order, so writeToParcel and
 * createFromParcel must always change together.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileUploadDisplayLogic(
    @SerialName("point_id")
    override val pointId: Long,
    @SerialName("answer_type")
    override val answerType: SurveyAnswerType,
    @SerialName("group_operator")
    override val groupOperator: SurveyLogicOperator,
    @SerialName("groups")
    val groups: List<FileUploadDisplayLogicGroup>
) : DisplayLogic() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(pointId)
        // Enums are stored by name and rebuilt with valueOf, so renaming a constant makes reading
        // an older parcel throw.
        parcel.writeString(answerType.name)
        parcel.writeString(groupOperator.name)

        // The count goes first so the reader knows how many groups follow; an empty list writes 0
        // and reads back as an empty list.
        parcel.writeInt(groups.size)
        groups.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileUploadDisplayLogic> = Creator()
    }

    class Creator : Parcelable.Creator<FileUploadDisplayLogic> {
        override fun createFromParcel(parcel: Parcel) =
            FileUploadDisplayLogic(
                parcel.readLong(),
                SurveyAnswerType.valueOf(parcel.readString()!!),
                SurveyLogicOperator.valueOf(parcel.readString()!!),
                mutableListOf<FileUploadDisplayLogicGroup>().also { groups ->
                    repeat(parcel.readInt()) {
                        // Each group consumes only its own fields, which keeps the parcel
                        // positioned for the next group.
                        groups.add(FileUploadDisplayLogicGroup.CREATOR.createFromParcel(parcel))
                    }
                }
            )

        override fun newArray(size: Int): Array<FileUploadDisplayLogic?> =
            arrayOfNulls(size)
    }
}
