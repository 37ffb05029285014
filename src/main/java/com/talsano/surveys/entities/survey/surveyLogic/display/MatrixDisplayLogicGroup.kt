/*
 * Holds one display condition on a matrix row: the row id, a range condition, the column ids it
 * tests, and an optional operator. It is written to and read from a parcel by hand. The list is
 * stored with its length first so it can be rebuilt. A null operator is stored as a null string
 * and read back as null.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A condition on the column chosen in row questionId; operator joins it to the groups before.
 */
@Serializable
data class MatrixDisplayLogicGroup(
    @SerialName("question_id")
    val questionId: Long,
    val condition: SurveyLogicRangeCondition,
    val value: List<Long>,
    val operator: SurveyLogicOperator? = null,
) : Parcelable {
    /**
     * The order of the writes here must match the order of the reads in createFromParcel. If
     * either changes alone, every field after the change is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(questionId)
        dest.writeString(condition.name)
        // The size goes before the ids so the reader knows how many longs to take. An empty list
        // writes a 0 and no ids.
        dest.writeInt(value.size)
        value.forEach { dest.writeLong(it) }
        // A null operator writes a null string. The reader maps that null back to null and not to
        // a constant.
        dest.writeString(operator?.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MatrixDisplayLogicGroup> {
            // Here List(n) reads exactly n longs; for example, a size of 2 consumes the next two
            // longs. A non-null operator name goes through valueOf.
            override fun createFromParcel(parcel: Parcel) = MatrixDisplayLogicGroup(
                parcel.readLong(),
                SurveyLogicRangeCondition.valueOf(parcel.readString()!!),
                List(parcel.readInt()) { parcel.readLong() },
                parcel.readString()?.let { SurveyLogicOperator.valueOf(it) },
            )

            override fun newArray(size: Int) = arrayOfNulls<MatrixDisplayLogicGroup>(size)
        }
    }
}
