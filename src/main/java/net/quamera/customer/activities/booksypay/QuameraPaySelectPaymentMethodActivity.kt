/*
 * Renders a payment method selection screen. It has a header with a back action, a scrolling list
 * of payment method rows, an add-method row and an optional banner. Below the list sits a footer
 * with the total, a pay button and a deposit policy text that contains a clickable span. Every
 * displayed value comes from view model flows, collected with lifecycle awareness so that
 * collection pauses while the screen is below the started state. User actions go back through view
 * model methods or the activity's back handler.
 */
package net.quamera.customer.activities.booksypay

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksypay.QuameraPaySelectPaymentMethodViewModel
import net.quamera.customer.views.compose.booksypay.QuameraPayBanner
import net.quamera.customer.views.compose.payments.AddNewPaymentRow
import net.quamera.customer.views.compose.payments.AddNewPaymentRowParams
import net.quamera.customer.views.compose.payments.PaymentMethodRow

class QuameraPaySelectPaymentMethodActivity : BaseComposeViewModelActivity<QuameraPaySelectPaymentMethodViewModel>() {
    /**
     * Passes the supplier straight to the base implementation. The preview parameter annotation
     * lets Compose previews supply a view model from the named provider instead of a real one.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraPaySelectPaymentMethodPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraPaySelectPaymentMethodViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraPaySelectPaymentMethodViewModel) {
        // Each delegated read subscribes this composable to one flow, so any new emission
        // recomposes the parts that read that value.
        val paymentMethodRowParamsList by viewModel.paymentMethodRowParamsList.collectAsStateWithLifecycle()
        val payButtonParams by viewModel.payButtonParams.collectAsStateWithLifecycle()
        val depositPolicyResId by viewModel.depositPolicyResId.collectAsStateWithLifecycle()
        val quameraPayBanner by viewModel.quameraPayBanner.collectAsStateWithLifecycle()
        val total by viewModel.total.collectAsStateWithLifecycle()

        // The root modifier comes from the base activity. The column stacks the header, the list
        // and the footer from top to bottom.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.choose_payment_method),
                    back = ClickableItem.Show(
                        onClick = this@QuameraPaySelectPaymentMethodActivity::backPressed
                    ),
                ),
            )
            // A weight of 1 lets the list fill whatever height the header and footer leave. The
            // footer therefore stays pinned at the bottom while only the list scrolls.
            LazyColumn(modifier = Modifier.padding(horizontal = 16.dp).weight(1f)) {
                // Adds one row per element in list order. If the list is empty, only the add row
                // and the banner item are shown.
                items(paymentMethodRowParamsList) { paymentMethodRowParams ->
                    PaymentMethodRow(paymentMethodRowParams)
                }
                item {
                    AddNewPaymentRow(
                        params = AddNewPaymentRowParams(
                            color = QuameraColor.ContentSea,
                            onClick = viewModel::onAddPaymentMethodClicked
                        )
                    )
                }
                item {
                    // The banner item is always part of the list, but it emits nothing while the
                    // banner value is null.
                    quameraPayBanner?.let {
                        QuameraPayBanner(
                            params = it,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                    }
                }
            }
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.total),
                    modifier = Modifier.align(Alignment.End),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.labelS
                )
                Text(
                    text = total,
                    modifier = Modifier.align(Alignment.End).padding(bottom = 8.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingM
                )
                ActionButton(params = payButtonParams)
                // The policy text is resolved from whatever resource id the flow currently holds,
                // so that id must always point to a valid string resource.
                val spannedText = stringResource(depositPolicyResId)
                val propertiesNormal = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentPrimary,
                    style = QuameraTextStyle.LabelM,
                )
                val propertiesSea = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentSea,
                    style = QuameraTextStyle.LabelM,
                )
                // Text styled with these properties is the clickable part, and tapping it calls
                // the view model's refund policy handler.
                val clickTextSea =
                    SpannedTextParams.ClickableTextProperties(
                        textProperties = propertiesSea,
                        onClick = { viewModel.onRefundPolicyClicked() }
                    )
                // Combines the normal and clickable styles into one text block that spans the full
                // width and has vertical spacing.
                SpannedText(
                    params = SpannedTextParams(
                        text = spannedText,
                        normalTextProperties = propertiesNormal,
                        clickableTextProperties = clickTextSea,
                    ),
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                )
            }
        }
    }
}
