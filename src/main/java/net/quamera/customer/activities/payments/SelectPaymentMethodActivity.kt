/*
 * Shows a bottom sheet that lists the customer's payment methods from
 * SelectPaymentMethodViewModel, followed by a row for adding a new one. The overload that takes a
 * view model supplier only passes it on to the base class. The overload that takes a view model
 * builds the whole layout. Tapping Done in the header calls backPressed, and tapping the add row
 * is handed to the view model. Fixed tag strings mark the list and the add row so UI tests can
 * find them.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.payments.SelectPaymentMethodViewModel
import net.quamera.customer.views.compose.payments.AddNewPaymentRow
import net.quamera.customer.views.compose.payments.AddNewPaymentRowParams
import net.quamera.customer.views.compose.payments.PaymentMethodRow

class SelectPaymentMethodActivity : BaseComposeViewModelActivity<SelectPaymentMethodViewModel>() {

    /**
     * This override adds SelectPaymentMethodPreviewProvider as the preview parameter and otherwise
     * keeps the inherited behaviour.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(SelectPaymentMethodPreviewProvider::class)
        viewModelSupplier: @Composable () -> SelectPaymentMethodViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: SelectPaymentMethodViewModel) {
        // The header's Done action calls backPressed, so closing the sheet behaves the same as
        // pressing Back.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(SheetHeaderParams.Type.Done(onClick = { backPressed() }))
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Header(params = HeaderParams.createComplex(title = stringResource(R.string.booking_deposit_payment_methods)))

                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.LIST)
                ) {
                    // Each entry of paymentMethodsList becomes one PaymentMethodRow, in list
                    // order; with an empty list only the add row is shown.
                    items(viewModel.paymentMethodsList, itemContent = { params ->
                        PaymentMethodRow(paymentMethod = params)
                    })

                    // The add row comes after every payment method row, so it is always last in
                    // the list, and it appears even when there are no methods.
                    item {
                        AddNewPaymentRow(
                            params = AddNewPaymentRowParams(
                                color = QuameraColor.ContentPrimary,
                                onClick = viewModel::onAddPaymentMethodClicked
                            ),
                            modifier = Modifier.testTag(EspressoTestTags.ADD_NEW_CARD)
                        )
                    }
                }
            }
        }
    }

    /**
     * These strings are the values that testTag lookups match against, so changing one changes
     * which node a test finds by that tag.
     */
    object EspressoTestTags {
        const val LIST = "select_payment_method_list"
        const val MAIN_TEXT = "select_payment_method_main_text"
        const val SUBTEXT = "select_payment_method_subtext"
        const val DEFAULT_BADGE = "select_payment_method_default_badge"
        const val ADDITIONAL_BADGE = "select_payment_method_additional_badge"
        const val ADD_NEW_CARD = "select_payment_method_add_new_card"
    }
}
