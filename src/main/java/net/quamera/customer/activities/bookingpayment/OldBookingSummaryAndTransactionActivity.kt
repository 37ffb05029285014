/*
 * Shows the booking summary and payment screen on top of the shared transaction activity, adding a
 * gift card item and up to two info alerts above the payment button. The view model decides which
 * of them appear. Each one is driven by a nullable state flow and is drawn only while its value is
 * non-null.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.textindicators.Alert
import net.quamera.customer.activities.payments.BaseTransactionActivity
import net.quamera.customer.basic.android.views.compose.bookingpayment.QuameraGiftCardItem
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel

class OldBookingSummaryAndTransactionActivity : BaseTransactionActivity<OldBookingSummaryAndTransactionViewModel>() {

    /**
     * This only delegates to the base class; the override exists to attach the preview provider,
     * so preview tooling passes in each of its view model suppliers.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(OldBookingSummaryAndPaymentPreviewProvider::class) viewModelSupplier: @Composable () -> OldBookingSummaryAndTransactionViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun AdditionalContentAboveButton(viewModel: OldBookingSummaryAndTransactionViewModel) {
        // The flows are collected with lifecycle awareness, so collection pauses while the
        // activity is below the started state.
        val quameraGiftCardItemParams = viewModel.quameraGiftCardItemParams.collectAsStateWithLifecycle()
        val noShowProtectionInfoAlertParams = viewModel.noShowProtectionInfoAlertParams.collectAsStateWithLifecycle()
        val cancellationFeePreAuthAlertParams = viewModel.cancellationFeePreAuthAlertParams.collectAsStateWithLifecycle()

        // The drawn order is the gift card item, then the pre-authorisation alert, then the
        // no-show alert, whatever order the flows are collected in above.
        quameraGiftCardItemParams.value?.let { item ->
            QuameraGiftCardItem(
                params = item,
            )
        }

        cancellationFeePreAuthAlertParams.value?.let { params ->
            Alert(
                params = params,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag(EspressoTestTags.CANCELLATION_FEE_PRE_AUTH_INFO_ALERT)
            )
        }

        noShowProtectionInfoAlertParams.value?.let { params ->
            Alert(
                params = params,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag(EspressoTestTags.NO_SHOW_PROTECTION_INFO_ALERT)
            )
        }
    }


    /**
     * UI tests find each alert by these tags, so changing a value breaks any test that looks it
     * up.
     */
    object EspressoTestTags {
        const val NO_SHOW_PROTECTION_INFO_ALERT = "booking_summary_and_payment_no_show_protection_info_alert"
        const val CANCELLATION_FEE_PRE_AUTH_INFO_ALERT =
            "booking_summary_and_payment_cancellation_fee_pre_auth_info_alert"
    }
}
