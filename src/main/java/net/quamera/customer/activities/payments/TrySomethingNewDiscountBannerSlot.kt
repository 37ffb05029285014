/*
 * Shows the try-something-new discount banner at full width with 16 dp of bottom spacing and
 * Datadog tracking, and wires its terms click to the view model.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.customer.booking.views.TrySomethingNewDiscountBanner
import net.quamera.customer.mvvm.payments.BaseTransactionViewModel

@Composable
internal fun LazyItemScope.TrySomethingNewDiscountBannerSlot(viewModel: BaseTransactionViewModel<*>) {
    val modifier = Modifier.datadog("TrySomethingNewDiscountBanner", false)
        .then(Modifier.fillMaxWidth().padding(bottom = 16.dp))
    TrySomethingNewDiscountBanner(
        modifier,
        remember(viewModel) { viewModel::onTrySomethingNewTermsClick }
    )
}
