package net.quamera.common.ui.reviews

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

/**
 * Sealed class defining review parameters.
 * Includes two implementations: [Full] which includes reply and photos, and [SmallPreview] which includes photos count and replied text.
 * */
sealed class ReviewParams {
    /**
     * These members are shared by every variant, so code holding only a ReviewParams can read the
     * common fields without checking the subtype.
     */
    abstract val userName: String
    abstract val appointmentDate: String
    abstract val verified: ClickableItem
    abstract val starsCount: Int
    abstract val additionalDescription: String
    abstract val comment: String
    abstract val source: ReviewSource
    /**
     * Both variants default this to ClickableItem.Hide, so the report action shows only when a
     * caller passes another item.
     */
    abstract val report: ClickableItem

    /**
     * Full implementation of [ReviewParams].
     * @param userImageUrl review author avatar url
     * @param userName review author name
     * @param appointmentDate review appointment date
     * @param verified review verification item
     * @param starsCount number of active stars
     * @param additionalDescription additional description of the review
     * @param comment user review
     * @param source one of [ReviewSource] values
     * @param photos optional list of photos
     * @param reply optional reply to the review
     * @param separatorVisible whether to include bottom separator
     * @param bottomButtonParams optional action button params
     * @param report review report item, hidden by default
     * @param edit edit item, hidden by default
     * @param onReplyEditClicked optional handler for editing the reply
     * */
    data class Full(
        val userImageUrl: String,
        override val userName: String,
        override val appointmentDate: String,
        override val verified: ClickableItem,
        override val starsCount: Int,
        override val additionalDescription: String,
        override val comment: String,
        override val source: ReviewSource,
        val photos: List<ClickableContent<String>>? = null,
        val reply: Reply? = null,
        val separatorVisible: Boolean = false,
        val bottomButtonParams: ActionButtonParams? = null,
        override val report: ClickableItem = ClickableItem.Hide,
        val edit: ClickableItem = ClickableItem.Hide,
        val onReplyEditClicked: (() -> Unit)? = null
    ) : ReviewParams() {

        /**
         * Empty companion object, so extension functions can be declared on Full.Companion and
         * called through the class name. Equality also compares onReplyEditClicked by lambda
         * instance.
         */
        companion object
    }

    /**
     * Smaller compared to [Full]. In comparison to [Full] doesn't include [Full.reply] and [Full.photos]
     * but includes [photosCount] and [repliedText].
     * @param userName review author name
     * @param appointmentDate review appointment date
     * @param verified review verification item
     * @param starsCount number of active stars
     * @param additionalDescription additional description of the review
     * @param comment user review
     * @param source one of [ReviewSource] values
     * @param report review report item, hidden by default
     * @param photosCount number of photos
     * @param repliedText optional reply text
     * @param onShowMoreClicked called to display the full review
     * */
    data class SmallPreview(
        override val userName: String,
        override val appointmentDate: String,
        override val verified: ClickableItem,
        override val starsCount: Int,
        override val additionalDescription: String,
        override val comment: String,
        override val source: ReviewSource,
        override val report: ClickableItem = ClickableItem.Hide,
        val photosCount: Int,
        val repliedText: String?,
        val onShowMoreClicked: () -> Unit,
    ) : ReviewParams() {

        /**
         * Data class equality includes onShowMoreClicked, so two previews with the same text but
         * different lambda instances are not equal. The empty companion object lets extension
         * functions be declared on SmallPreview.Companion.
         */
        companion object;
    }

    /**
     * Reply to a review.
     * @param avatar reply author avatar
     * @param author reply author name
     * @param date reply date
     * @param text reply text
     * */
    data class Reply(
        val avatar: String,
        val author: String,
        val date: String,
        val text: String,
    )

    /**
     * Adding a value makes every exhaustive when expression over ReviewSource fail to compile
     * until it handles the new case.
     */
    enum class ReviewSource { QUAMERA, GOOGLE }

    /**
     * Empty companion object, giving an extension point on ReviewParams itself.
     */
    companion object;
}
