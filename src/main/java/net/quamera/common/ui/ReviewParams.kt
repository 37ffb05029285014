/*
 * Holds what a review card displays, in two shapes: Full, with reactions, photos, a reply and an
 * edit or report action, and SmallPreview, with a show-more callback. Both carry the shared fields
 * declared abstract on the sealed base.
 */
package net.quamera.common.ui

import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

/**
 * Being sealed, a when over ReviewParams is exhaustive with just the Full and SmallPreview
 * branches.
 */
sealed class ReviewParams {
    abstract val userName: String
    abstract val appointmentDate: String
    abstract val verified: ClickableItem
    abstract val starsCount: Int
    abstract val additionalDescription: String
    abstract val comment: String

    data class Reply(
        val author: String,
        val date: String,
        val text: String
    )

    data class Reaction(
        val count: Int,
        val reacted: Boolean,
        val onClick: () -> Unit
    )

    /**
     * Photos and reply default to null and separatorVisible to false, so callers pass them only
     * when needed.
     */
    data class Full(
        val userImageUrl: String,
        override val userName: String,
        override val appointmentDate: String,
        override val verified: ClickableItem,
        override val starsCount: Int,
        override val additionalDescription: String,
        override val comment: String,
        val likes: Reaction,
        val dislikes: Reaction,
        val additionalAction: ClickableContent<AdditionalActionType>,
        val photos: List<ClickableContent<String>>? = null,
        val reply: Reply? = null,
        val separatorVisible: Boolean = false,
    ) : ReviewParams() {
        /**
         * An empty companion still lets extension members be declared on Full.Companion.
         */
        companion object
    }

    enum class AdditionalActionType {
        EDIT,
        REPORT
    }

    data class SmallPreview(
        override val userName: String,
        override val appointmentDate: String,
        override val verified: ClickableItem,
        override val starsCount: Int,
        override val additionalDescription: String,
        override val comment: String,
        val onShowMoreClicked: () -> Unit,
    ) : ReviewParams() {
        companion object
    }

    companion object
}
