/*
 * Shows a sheet that lists the view model's payment options and ends with a row for adding a new
 * one. The supplier-taking MainContent passes straight to the base class, and the view-model
 * MainContent builds the screen. That screen has a Done header that leaves the screen, a title
 * header with no back control, and a lazy list. Test tags on the list and the add row let UI tests
 * find them.
 */
package net.quamera.customer.payments.android.activities.paymentoptions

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
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.payments.android.activities.BaseComposeViewModelActivity
import net.quamera.customer.payments.android.views.AddNewPaymentOptionRow
import net.quamera.customer.payments.android.views.AddNewPaymentOptionRowParams
import net.quamera.customer.payments.android.views.PaymentOptionRow
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel
import net.quamera.customer.payments.logic.viewmodels.paymentoptions.SelectPaymentOptionViewModel

class SelectPaymentOptionActivity : BaseComposeViewModelActivity<SelectPaymentOptionViewModel>() {


    /**
     * The annotation lets previews get their supplier from SelectPaymentOptionPreviewProvider;
     * otherwise the supplier goes unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(SelectPaymentOptionPreviewProvider::class) viewModelSupplier: @Composable () -> SelectPaymentOptionViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: SelectPaymentOptionViewModel) {
        // Tapping Done calls backPressed, so it leaves the screen the same way a back press does.
        val sheetHeaderParams = SheetHeaderParams(
            type = SheetHeaderParams.Type.Done(
                onClick = {
                    backPressed()
                }
            )
        )

        Sheet(sheetHeaderParams = sheetHeaderParams) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // Hiding the back item leaves the sheet's Done button as the only visible way to
                // dismiss.
                Header(
                    params = HeaderParams.createSimple(
                        title = stringResource(id = R.string.booking_deposit_payment_methods),
                        back = ClickableItem.Hide
                    )
                )
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.LIST)
                ) {
                    // The list is read during composition; items adds one row per option in list
                    // order, and an empty list leaves only the add row.
                    val paymentOptionsList = viewModel.paymentOptionsList
                    items(paymentOptionsList) { paymentOption ->
                        PaymentOptionRow(paymentOption)
                    }
                    // The add row is a single item after all options, so it always comes last and
                    // scrolls with them.
                    item {
                        AddNewPaymentOptionRow(
                            params = AddNewPaymentOptionRowParams(
                                color = QuameraColor.ContentPrimary,
                                onClick = viewModel::onAddPaymentMethodClicked
                            ),
                            modifier = Modifier
                                .testTag(EspressoTestTags.ADD_NEW_CARD)
                        )
                    }
                }
            }
        }
    }

    /**
     * These strings must match the tags that UI tests search for.
     */
    object EspressoTestTags {
        const val LIST = "select_payment_option_list"
        const val ADD_NEW_CARD = "select_payment_option_add_new_card"
    }
}
