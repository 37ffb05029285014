/*
 * Holds one selectable column of a matrix row: an id, a display name and a mutable comment that
 * defaults to empty. It is parcelled as id, name and comment, read back in the same order by
 * Creator, and nested inside the answer item's parcel. equals and hashCode compare all three
 * fields, so a changed comment makes two otherwise equal columns unequal.
 */
package com.talsano.surveys.presentation.matrix.micro

import android.os.Parcel
import android.os.Parcelable

internal class MicroSurveyPointMatrixColumnItem(
    val id: Long,
    val name: String,
    var comment: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(comment)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MicroSurveyPointMatrixColumnItem
        if (id != other.id) return false
        if (name != other.name) return false
        if (comment != other.comment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + comment.hashCode()
        return result
    }

    class Creator : Parcelable.Creator<MicroSurveyPointMatrixColumnItem> {
        /**
         * The field order must match writeToParcel, because the answer item's reader relies on
         * each column using exactly one long and two strings.
         */
        override fun createFromParcel(parcel: Parcel): MicroSurveyPointMatrixColumnItem {
            val id = parcel.readLong()
            val name = parcel.readString()!!
            val comment = parcel.readString()!!
            return MicroSurveyPointMatrixColumnItem(id, name, comment)
        }

        override fun newArray(size: Int): Array<MicroSurveyPointMatrixColumnItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroSurveyPointMatrixColumnItem> = Creator()
    }
}
