/*
 * Holds one matrix row for the micro display: its id and labels, its column choices, whether a
 * comment is offered, and two mutable UI fields, the selected column id and the expanded flag.
 * Parcelable is implemented by hand, so writeToParcel and Creator.createFromParcel must handle the
 * fields in exactly the same order, with each nested column in turn. equals and hashCode cover
 * every field, including the mutable ones, so an item's hash changes when its selection or
 * expansion changes.
 */
package com.talsano.surveys.presentation.matrix.micro

import android.os.Parcel
import android.os.Parcelable

internal class MicroSurveyPointMatrixAnswerItem(
    val id: Long,
    val title: String,
    val columns: List<MicroSurveyPointMatrixColumnItem>,
    val isCommentAvailable: Boolean,
    val commentLabel: String,
    val commentHint: String,
    var selectedColumnId: Long? = null,
    var isExpanded: Boolean = false
) : Parcelable {
    /**
     * Recomputed on every access from selectedColumnId. It returns null when nothing is selected
     * or when the id matches no column, and the adapter treats that null as an unanswered row.
     */
    val selectedColumn: MicroSurveyPointMatrixColumnItem?
        get() = columns.find { it.id == selectedColumnId }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        // The column count is written first so the reader knows how many nested column records
        // follow; for example, a count of 3 is followed by three id, name and comment records.
        dest.writeInt(columns.size)
        columns.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (isCommentAvailable) 1 else 0)
        dest.writeString(commentLabel)
        dest.writeString(commentHint)
        // The nullable id is encoded as a presence flag: 0 for null, or 1 followed by the long.
        // The reader checks this flag before deciding whether to read the long.
        if (selectedColumnId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(selectedColumnId!!)
        }
        dest.writeInt(if (isExpanded) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MicroSurveyPointMatrixAnswerItem
        if (id != other.id) return false
        if (title != other.title) return false
        if (columns != other.columns) return false
        if (isCommentAvailable != other.isCommentAvailable) return false
        if (commentLabel != other.commentLabel) return false
        if (commentHint != other.commentHint) return false
        if (selectedColumnId != other.selectedColumnId) return false
        if (isExpanded != other.isExpanded) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + columns.hashCode()
        result = 31 * result + isCommentAvailable.hashCode()
        result = 31 * result + commentLabel.hashCode()
        result = 31 * result + commentHint.hashCode()
        result = 31 * result + (selectedColumnId?.hashCode() ?: 0)
        result = 31 * result + isExpanded.hashCode()
        return result
    }

    class Creator : Parcelable.Creator<MicroSurveyPointMatrixAnswerItem> {
        override fun createFromParcel(parcel: Parcel): MicroSurveyPointMatrixAnswerItem {
            val id = parcel.readLong()
            // The non-null assertions hold because writeToParcel only ever writes the non-null
            // constructor strings at these positions.
            val title = parcel.readString()!!
            val columnsCount = parcel.readInt()
            val columns = ArrayList<MicroSurveyPointMatrixColumnItem>(columnsCount)
            for (i in 0 until columnsCount) {
                columns += MicroSurveyPointMatrixColumnItem.CREATOR.createFromParcel(parcel)
            }
            val isCommentAvailable = parcel.readInt() != 0
            val commentLabel = parcel.readString()!!
            val commentHint = parcel.readString()!!
            val selectedColumnId = if (parcel.readInt() == 0) null else parcel.readLong()
            val isExpanded = parcel.readInt() != 0
            return MicroSurveyPointMatrixAnswerItem(
                id,
                title,
                columns,
                isCommentAvailable,
                commentLabel,
                commentHint,
                selectedColumnId,
                isExpanded
            )
        }

        override fun newArray(size: Int): Array<MicroSurveyPointMatrixAnswerItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroSurveyPointMatrixAnswerItem> = Creator()
    }
}
