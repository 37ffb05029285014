/*
 * Groups the display strings a review UI needs. The companion's Preview instance holds fixed
 * English values for previews.
 */
package net.quamera.common.ui.reviews

data class ReviewLabels(
    val edit: String,
    val bookAgain: String,
    val showMore: String,
    val confirmedClient: String,
    val googleReview: String,
) {
    companion object {
        val Preview = ReviewLabels(
            edit = "Edit",
            bookAgain = "Book again",
            showMore = "Show more",
            confirmedClient = "Confirmed client",
            googleReview = "Google review",
        )
    }
}
