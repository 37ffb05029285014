/*
 * Booking summary and payment screen that reuses the BasePaymentActivity layout and inserts extra
 * content above the payment button. Two optional blocks, a gift card item and a no-show protection
 * alert, each come from a view model flow. Each is drawn only while its flow holds a non-null
 * value.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.textindicators.Alert

import net.quamera.customer.activities.payments.BasePaymentActivity
import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndPaymentViewModel
import net.quamera.customer.views.compose.bookingpayment.QuameraGiftCardItem

class BookingSummaryAndPaymentActivity : BasePaymentActivity<BookingSummaryAndPaymentViewModel>() {

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> BookingSummaryAndPaymentViewModel) {
        // Only delegates to the base payment layout, which is expected to call
        // AdditionalContentAboveButton below.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun AdditionalContentAboveButton(viewModel: BookingSummaryAndPaymentViewModel) {
        // Lifecycle-aware collection stops reading the flow while the activity is below STARTED,
        // and recomposes when the value changes.
        val giftCardParams = viewModel.quameraGiftCardItemParams.collectAsStateWithLifecycle().value
        if (giftCardParams != null) QuameraGiftCardItem(giftCardParams)
        val noShowProtectionInfoAlertParams =
            viewModel.noShowProtectionInfoAlertParams.collectAsStateWithLifecycle().value
        if (noShowProtectionInfoAlertParams != null) {
            // Only top padding is applied, so a gift card item drawn just before it keeps a 16dp
            // gap.
            Alert(
                params = noShowProtectionInfoAlertParams,
                modifier = Modifier
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
                    .testTag(tag = EspressoTestTags.NO_SHOW_PROTECTION_INFO_ALERT)
            )
        }
    }

    /**
     * The tag string must match what UI tests look up, so renaming it breaks them.
     */
    object EspressoTestTags {
        const val NO_SHOW_PROTECTION_INFO_ALERT =
            "booking_summary_and_payment_no_show_protection_info_alert"
    }
}
