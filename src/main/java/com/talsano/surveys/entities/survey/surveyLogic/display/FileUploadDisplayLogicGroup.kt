/*
 * Holds one condition of a file-upload display rule, serialized under the JSON key "condition". It
 * goes into a parcel as a single string holding the enum constant's name, which
 * FileUploadDisplayLogic writes once per group.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.fileUpload.SurveyLogicFileUploadCondition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileUploadDisplayLogicGroup(
    @SerialName("condition")
    val condition: SurveyLogicFileUploadCondition
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This single string is the group's whole parcel footprint, and the parent's reading loop
        // depends on that size.
        parcel.writeString(condition.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileUploadDisplayLogicGroup> = Creator()
    }

    class Creator : Parcelable.Creator<FileUploadDisplayLogicGroup> {
        override fun createFromParcel(parcel: Parcel) =
            FileUploadDisplayLogicGroup(
                SurveyLogicFileUploadCondition.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<FileUploadDisplayLogicGroup?> =
            arrayOfNulls(size)
    }
}
