package net.quamera.customer.booking.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

// The focus requester is not used by this content.
@Composable
internal fun TrySomethingNewDiscountBannerContent(
    focusRequester: FocusRequester,
) {
    // The empty click handler means taps on this banner do nothing.
    TrySomethingNewDiscountBanner(onTermsClick = { })
}
