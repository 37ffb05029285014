/*
 * Holds one display condition on a form field, read from JSON and passed as a parcel. It writes
 * and reads its parcel by hand. writeToParcel stores the field id and then the condition's
 * constant name. CREATOR reads them back in that same order.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A condition on one form field: answered, not answered or any value.
 */
@Serializable
data class FormDisplayLogicGroup(
    @SerialName("field_id")
    val fieldId: Long,
    val condition: SurveyLogicDateCondition,
) : Parcelable {
    /**
     * The condition is stored by its enum constant name so that createFromParcel can restore it
     * with valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(fieldId)
        dest.writeString(condition.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FormDisplayLogicGroup> {
            // The reads must follow the write order: a long, then a string. A null string read
            // here throws at the !! operator.
            override fun createFromParcel(parcel: Parcel) = FormDisplayLogicGroup(
                parcel.readLong(),
                SurveyLogicDateCondition.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<FormDisplayLogicGroup>(size)
        }
    }
}
