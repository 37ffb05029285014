/*
 * Holds one selectable answer with its optional comment, and lets it cross a Parcel. Equality and
 * hashing cover all seven fields, including the mutable comment and isSelected. So an item's hash
 * changes when its selection or comment changes, which matters if it sits in a hash-based set or
 * map.
 */
package com.talsano.surveys.presentation.multiple.micro

import android.os.Parcel
import android.os.Parcelable

class MicroSurveyPointMultipleAnswerItem(
    val id: Long,
    val title: String,
    val isCommentAvailable: Boolean,
    val commentLabel: String,
    val commentHint: String,
    var comment: String,
    var isSelected: Boolean
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MicroSurveyPointMultipleAnswerItem

        if (id != other.id) return false
        if (title != other.title) return false
        if (isCommentAvailable != other.isCommentAvailable) return false
        if (commentLabel != other.commentLabel) return false
        if (commentHint != other.commentHint) return false
        if (comment != other.comment) return false
        return isSelected == other.isSelected
    }

    /**
     * Combines the same fields that equals compares, multiplying by 31 at each step, so equal
     * items always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isCommentAvailable.hashCode()
        result = 31 * result + commentLabel.hashCode()
        result = 31 * result + commentHint.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    /**
     * The write order must match the constructor argument order read in createFromParcel. Booleans
     * are written as the ints 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeInt(if (isCommentAvailable) 1 else 0)
        dest.writeString(commentLabel)
        dest.writeString(commentHint)
        dest.writeString(comment)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Android finds it as the required Parcelable creator field.
     */
    companion object CREATOR : Parcelable.Creator<MicroSurveyPointMultipleAnswerItem> {
        override fun createFromParcel(parcel: Parcel): MicroSurveyPointMultipleAnswerItem {
            // Reads fields in the same order as writeToParcel, and any nonzero int counts as true.
            // The !! assertions throw if a string comes back null.
            return MicroSurveyPointMultipleAnswerItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MicroSurveyPointMultipleAnswerItem?> {
            return arrayOfNulls(size)
        }
    }
}
