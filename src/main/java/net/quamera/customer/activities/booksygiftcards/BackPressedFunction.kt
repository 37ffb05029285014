package net.quamera.customer.activities.booksygiftcards

/** Forwards back presses to the activity. */
internal class BackPressedFunction(
    private val activity: QuameraGiftCardsBuyActivity,
) : () -> Unit {
    /**
     * Each call triggers backPressed on the activity once, with no extra checks.
     */
    override fun invoke() {
        activity.backPressed()
    }
}
