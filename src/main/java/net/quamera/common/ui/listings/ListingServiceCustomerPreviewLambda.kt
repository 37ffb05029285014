/*
 * Renders a ListingService preview by calling the supplied composable params builder with the
 * CUSTOMER type.
 */
package net.quamera.common.ui.listings

import androidx.compose.runtime.Composable

private class ListingServiceCustomerPreviewLambda(
    private val params: @Composable (ListingServicePreviewProvider.Type) -> ListingServiceParams
) {

    @Composable
    fun invoke() {
        ListingService(params(ListingServicePreviewProvider.Type.CUSTOMER))
    }
}
