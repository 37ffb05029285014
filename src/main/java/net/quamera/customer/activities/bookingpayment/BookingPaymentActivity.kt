/*
 * Renders the booking payment screen by reusing the base payment layout and adding, above its
 * button, a gift card item and a no-show protection alert. Each is shown only while its view model
 * flow holds a non-null value.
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
import net.quamera.customer.mvvm.bookingpayment.BookingPaymentViewModel
import net.quamera.customer.views.compose.bookingpayment.QuameraGiftCardItem

class BookingPaymentActivity : BasePaymentActivity<BookingPaymentViewModel>() {
    object EspressoTestTags {
        /**
         * UI tests find the alert by this tag, and it is in the tree only while the alert params
         * are non-null.
         */
        const val NO_SHOW_PROTECTION_INFO_ALERT = "booking_payment_no_show_protection_info_alert"
    }

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> BookingPaymentViewModel) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun AdditionalContentAboveButton(viewModel: BookingPaymentViewModel) {
        val bookingPaymentGiftCardsParams = viewModel.quameraGiftCardItemParams.collectAsStateWithLifecycle()
        val noShowParamsState = viewModel.noShowProtectionInfoAlertParams.collectAsStateWithLifecycle()

        // The gift card item is composed before the alert, so it sits above it.
        bookingPaymentGiftCardsParams.value?.let {
            QuameraGiftCardItem(params = it)
        }

        noShowParamsState.value?.let {
            Alert(
                params = it,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag(EspressoTestTags.NO_SHOW_PROTECTION_INFO_ALERT)
            )
        }
    }
}
