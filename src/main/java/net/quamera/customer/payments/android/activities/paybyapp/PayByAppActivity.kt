/*
 * Renders a pay-by-app checkout screen in Compose from a view model's state. The screen has a
 * header with a back control, then a scrolling list of appointment details, an optional tip
 * selection, payment summaries and an optional payment method, and finally an optional action
 * button below the list. Four state flows are collected, so a change in any of them recomposes the
 * screen. The appointment info and summary params are read as plain properties and are not
 * observed. The supplier-taking overload hands the work of obtaining the view model to the base
 * activity.
 */
package net.quamera.customer.payments.android.activities.paybyapp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItem
import net.quamera.customer.basic.android.views.compose.AppointmentSummary
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.payments.android.activities.BaseComposeViewModelActivity
import net.quamera.customer.payments.android.views.PaymentMethodItem
import net.quamera.customer.payments.android.views.PaymentSummaryItem
import net.quamera.customer.payments.android.views.TipSelection
import net.quamera.customer.payments.logic.viewmodels.paybyapp.PayByAppViewModel

class PayByAppActivity : BaseComposeViewModelActivity<PayByAppViewModel>() {

    /**
     * PreviewParameter lets preview tooling supply view models from PayByAppPreviewProvider, while
     * this override only forwards the supplier to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PayByAppPreviewProvider::class) viewModelSupplier: @Composable () -> PayByAppViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PayByAppViewModel) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // values emitted in the background show up once the screen is visible again.
        val paymentMethodItemParams by viewModel.paymentMethodItemParams.collectAsStateWithLifecycle()
        val buttonParams by viewModel.buttonParams.collectAsStateWithLifecycle()
        val tipSelectionParams by viewModel.tipSelectionParams.collectAsStateWithLifecycle()
        val paymentSummaries by viewModel.paymentSummaries.collectAsStateWithLifecycle()
        QuameraCustomerTheme {
            Column(
                modifier = getDefaultRootModifier(
                    QuameraTheme.colors.backgroundPrimary
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The back icon's click runs backPressed, so it behaves like the activity's own
                // back handling.
                Header(
                    params = HeaderParams.createComplex(
                        title = stringResource(id = R.string.pos_transactions_item_complete_payment),
                        leftIcon = ClickableContent(IconParams(R.drawable.control_back), ::backPressed)
                    )
                )
                // weight(1f) gives the list only the height left after the header and the button,
                // so the button stays on screen and does not scroll away with the items.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    verticalArrangement = TopWithFooterArrangement
                ) {
                    item {
                        AppointmentInfoItem(
                            params = viewModel.appointmentInfoParams
                        )
                    }
                    item {
                        AppointmentSummary(
                            params = viewModel.appointmentSummaryParams,
                            modifier = Modifier
                                .padding(bottom = 16.dp)
                        )
                    }
                    // When tipSelectionParams is null, no tip item is added to the list at all,
                    // rather than an empty one.
                    tipSelectionParams?.let {
                        item {
                            TipSelection(
                                params = it,
                                modifier = Modifier
                                    .padding(bottom = 24.dp)
                            )
                        }
                    }
                    // Adds one list entry per payment summary, in list order, and an empty list
                    // adds nothing.
                    items(paymentSummaries) {
                        PaymentSummaryItem(params = it)
                    }
                    item {
                        // The padded column is emitted even when paymentMethodItemParams is null,
                        // so a 16 dp gap remains at the end of the list.
                        Column(modifier = Modifier.padding(bottom = 16.dp)) {
                            paymentMethodItemParams?.let { PaymentMethodItem(it) }
                        }
                    }
                }
                // Without button params no button is drawn, and the weighted list takes the freed
                // space.
                buttonParams?.let {
                    ActionButton(
                        params = it,
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }

}
