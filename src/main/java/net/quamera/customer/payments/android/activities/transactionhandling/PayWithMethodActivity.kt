/*
 * Shows a sheet where the user picks a payment method and pays, drawing its state from
 * PayWithMethodViewModel. The payment option rows and the pay button settings come from two view
 * model flows, and the screen redraws when either changes. The total is read straight from the
 * view model. Taps go back to the view model (add method, refund policy), and Done closes the
 * screen through backPressed. The sheet stacks a title, a scrolling list that fills the spare
 * height, and a footer with the total, the pay button and the consent text.
 */
package net.quamera.customer.payments.android.activities.transactionhandling

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.basic.R
import net.quamera.customer.payments.android.activities.BaseComposeViewModelActivity
import net.quamera.customer.payments.android.views.AddNewPaymentOptionRow
import net.quamera.customer.payments.android.views.AddNewPaymentOptionRowParams
import net.quamera.customer.payments.android.views.PaymentOptionRow
import net.quamera.customer.payments.logic.viewmodels.transactionhandling.PayWithMethodViewModel

class PayWithMethodActivity : BaseComposeViewModelActivity<PayWithMethodViewModel>() {

    /**
     * Only forwards to the base implementation. The PreviewParameter annotation lets preview
     * tooling supply the view model through PayWithMethodPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PayWithMethodPreviewProvider::class)
        viewModelSupplier: @Composable () -> PayWithMethodViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PayWithMethodViewModel) {

        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // this composable recomposes when a new value arrives.
        val paymentOptionsParams by viewModel.paymentOptionsParams.collectAsStateWithLifecycle()
        val payButtonParams by viewModel.payButtonParams.collectAsStateWithLifecycle()
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(onClick = { backPressed() }),
            )
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = stringResource(id = R.string.booking_deposit_payment_method),
                style = QuameraTheme.typography.headingM,
                color = QuameraTheme.colors.contentPrimary
            )
            // weight(1f) gives the list all the height left over, so the footer column below stays
            // visible however many options there are. The test tag lets UI tests find the list.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f)
                    .testTag("pay_with_method_list")
            ) {
                // Emits one row per option. With an empty list, only the add-new row below is
                // shown.
                items(paymentOptionsParams) { paymentOption ->
                    PaymentOptionRow(params = paymentOption)
                }
                // Always placed after every option row, so adding a method is possible even when
                // no options exist.
                item {
                    AddNewPaymentOptionRow(
                        params = AddNewPaymentOptionRowParams(
                            color = QuameraColor.ContentSea,
                            onClick = viewModel::onAddPaymentMethodClicked
                        )
                    )
                }
            }
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(
                    modifier = Modifier.align(Alignment.End),
                    text = stringResource(id = R.string.total),
                    style = QuameraTheme.typography.labelS,
                    color = QuameraTheme.colors.contentSecondary
                )
                // Unlike the two values above, total is a plain property read at composition and
                // is not collected from a flow.
                Text(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(bottom = 12.dp),
                    text = viewModel.total,
                    style = QuameraTheme.typography.headingM,
                    color = QuameraTheme.colors.contentPrimary
                )
                // While payButtonParams is null, no button is drawn at all, and the footer shrinks
                // to the total and the consent text.
                payButtonParams?.let { params ->
                    ActionButton(
                        params = params,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("pay_with_method_pay_button")
                    )
                }
                val refundPolicyClickableText =
                    stringResource(id = R.string.booking_deposit_cancellation_fee_consent)
                // The tappable part uses the ContentSea colour and calls onRefundPolicyClicked.
                // The rest of the text keeps the primary colour.
                SpannedText(
                    params = SpannedTextParams(
                        text = refundPolicyClickableText,
                        normalTextProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentPrimary,
                            style = QuameraTextStyle.LabelM
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentSea,
                                style = QuameraTextStyle.LabelM
                            ),
                            onClick = { viewModel.onRefundPolicyClicked() }
                        )
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                )
            }
        }
    }
}
