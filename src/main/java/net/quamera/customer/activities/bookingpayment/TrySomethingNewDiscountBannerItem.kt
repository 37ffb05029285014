/*
 * Renders the try-something-new discount banner at full width, with 16 dp of space below and a
 * Datadog tag, and sends clicks on its terms to the view model.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.customer.booking.views.TrySomethingNewDiscountBanner
import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndTransactionViewModel

@Composable
internal fun LazyItemScope.TrySomethingNewDiscountBannerItem(viewModel: BookingSummaryAndTransactionViewModel) {
    // Full width is set before the padding, so the 16 dp is added below a box that spans the whole
    // width.
    val modifier = Modifier
        .datadog("TrySomethingNewDiscountBanner")
        .fillMaxWidth()
        .padding(bottom = 16.dp)

    TrySomethingNewDiscountBanner(
        modifier = modifier,
        onTermsClick = remember(viewModel) { viewModel::onTrySomethingNewTermsClick },
    )
}
