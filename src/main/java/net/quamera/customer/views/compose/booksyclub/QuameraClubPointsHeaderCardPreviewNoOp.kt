package net.quamera.customer.views.compose.booksyclub

/**
 * Preview-only no-op callback for QuameraClubPointsHeaderCard interactions.
 */
internal object QuameraClubPointsHeaderCardPreviewNoOp : () -> Unit {
    /**
     * Does nothing, so previews render the card without handling interactions.
     */
    override fun invoke() {
        // Preview no-op.
    }
}
