/*
 * A parcelable snapshot of a rating question's selected answer, its per-answer comments and its
 * first-selection flag, which the view model stores in a Bundle and restores from it.
 * writeToParcel and createFromParcel must write and read the fields in the same order.
 */
package com.talsano.surveys.presentation.rating

import android.os.Parcel
import android.os.Parcelable

internal data class RatingContentSavedState(
    val selectedAnswerId: Long?,
    val commentsByAnswer: Map<Long, String>,
    val wasAnswerWithCommentSelectedFirst: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null is written as a 0 flag with no long after it. A selected id is written as a 1 flag
        // followed by the id, so id 7 becomes 1 and then 7.
        if (selectedAnswerId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(selectedAnswerId)
        }
        // The map is written as its size, then each id and comment pair, so the reader knows how
        // many pairs to read.
        dest.writeInt(commentsByAnswer.size)
        commentsByAnswer.forEach { (answerId, comment) ->
            dest.writeLong(answerId)
            dest.writeString(comment)
        }
        dest.writeInt(if (wasAnswerWithCommentSelectedFirst) 1 else 0)
    }

    companion object {
        const val KEY = "SAVED_STATE"

        @JvmField
        val CREATOR = object : Parcelable.Creator<RatingContentSavedState> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): RatingContentSavedState {
                val selectedAnswerId = if (parcel.readInt() == 0) null else parcel.readLong()
                val size = parcel.readInt()
                // A LinkedHashMap keeps the pairs in the order they were written.
                val comments = LinkedHashMap<Long, String?>(size)
                repeat(size) {
                    val answerId = parcel.readLong()
                    val comment = parcel.readString()
                    comments[answerId] = comment
                }
                val wasAnswerWithCommentSelectedFirst = parcel.readInt() != 0
                return RatingContentSavedState(
                    selectedAnswerId = selectedAnswerId,
                    commentsByAnswer = comments as Map<Long, String>,
                    wasAnswerWithCommentSelectedFirst = wasAnswerWithCommentSelectedFirst
                )
            }

            override fun newArray(size: Int): Array<RatingContentSavedState?> = arrayOfNulls(size)
        }
    }
}
