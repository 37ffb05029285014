/*
 * Describes an info entry by its question resource, with either a plain answer or an HTML answer
 * plus a link-click callback.
 */
package net.quamera.customer.activities.booksyclub

interface InfoItemParams {
    val questionResId: Int

    data class Plain(
        override val questionResId: Int,
        val answerResId: Int
    ) : InfoItemParams

    data class WithLink(
        override val questionResId: Int,
        val answerHtmlResId: Int,
        val onLinkClick: () -> Unit
    ) : InfoItemParams
}
