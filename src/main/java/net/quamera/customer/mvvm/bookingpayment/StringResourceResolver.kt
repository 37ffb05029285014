/*
 * Resolves a string resource ID to text through the view model's getString, so callers only need
 * the view model.
 */
package net.quamera.customer.mvvm.bookingpayment

private class StringResourceResolver(
    private val viewModel: BookingSummaryAndTransactionViewModel,
) : (Int) -> String {
    override fun invoke(resourceId: Int) = viewModel.getString(id = resourceId)
}
