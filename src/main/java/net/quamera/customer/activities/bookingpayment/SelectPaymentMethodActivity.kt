/*
 * Shows a bottom sheet that lists the view model's payment methods and ends with a row for adding
 * a new one. Data flows one way: each PaymentMethodSelectionParams entry carries its own texts,
 * icon, isSelected flag and onClick, and the rows only read these values. Selection is handled by
 * those callbacks, not by this screen. A tap outside the sheet goes through backPressed. Each
 * method's status params decide whether its row and radio accept taps and whether its texts are
 * greyed out.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.controls.Radio
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.bookingpayment.SelectPaymentMethodViewModel
import net.quamera.customer.mvvm.bookingpayment.SelectPaymentMethodViewModel.PaymentMethodSelectionParams

class SelectPaymentMethodActivity : BaseComposeViewModelActivity<SelectPaymentMethodViewModel>() {

    @Composable
    override fun MainContent(
        viewModelSupplier: @Composable () -> SelectPaymentMethodViewModel
    ) {
        // Passes the supplier straight to the base implementation and adds no behaviour of its
        // own.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: SelectPaymentMethodViewModel) {
        // The sheet has an empty header type, so the complex Header inside the column is the only
        // visible title.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(SheetHeaderParams.Type.Empty),
            outsideClicked = { backPressed() },
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                Header(params = HeaderParams.createComplex(title = stringResource(R.string.booking_deposit_payment_methods)))

                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.LIST),
                ) {

                    // Builds one row per entry of paymentMethodsList, in list order. An empty list
                    // leaves only the add row.
                    items(viewModel.paymentMethodsList) { paymentMethod ->
                        PaymentMethodRow(paymentMethod = paymentMethod)
                    }

                    // The add row is a list item placed after every method, so it scrolls with the
                    // list instead of staying fixed.
                    item {
                        AddNewPaymentRow(
                            modifier = Modifier.testTag(EspressoTestTags.ADD_NEW_CARD),
                            onAddPaymentClicked = { viewModel.onAddPaymentMethodClicked() }
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun PaymentMethodRow(
        paymentMethod: PaymentMethodSelectionParams,
        modifier: Modifier = Modifier
    ) {
        val statusParams = paymentMethod.paymentMethodStatusParams
        // A method with no status params counts as active, and only an explicit isActive of false
        // disables it. For example, null status gives true, while a status with isActive false
        // gives false and disables both the row click and the radio.
        val isActive = statusParams == null || statusParams.isActive

        // The row and the radio share paymentMethod.onClick, so a tap anywhere on an active row
        // has the same effect as a tap on the radio.
        Row(
            modifier = modifier
                .drawBottomLine(color = QuameraTheme.colors.borderPrimary)
                .clickable(enabled = isActive, onClick = paymentMethod.onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .size(40.dp),
                painter = painterResource(id = paymentMethod.iconRes),
                contentDescription = null,
                tint = Color.Unspecified
            )

            Column(
                modifier = Modifier.padding(start = 16.dp),
                verticalArrangement = Arrangement.Center
            ) {

                // Tests for == false rather than negating isActive, so a null status keeps the
                // primary colour, matching the isActive rule above.
                val textColor = if(statusParams?.isActive == false){
                    QuameraTheme.colors.contentDisabled
                } else {
                    QuameraTheme.colors.contentPrimary
                }

                Text(
                    modifier = Modifier.testTag(EspressoTestTags.MAIN_TEXT),
                    text = paymentMethod.mainText,
                    style = QuameraTheme.typography.paragraphL,
                    color = textColor
                )

                // When subText is null, the second line is left out entirely rather than shown
                // empty.
                paymentMethod.subText?.let { subText ->

                    val subTextColor = if(statusParams?.isActive == false){
                        QuameraTheme.colors.contentDisabled
                    } else {
                        QuameraTheme.colors.contentSecondary
                    }

                    Text(
                        modifier = Modifier.testTag(EspressoTestTags.SUBTEXT),
                        text = subText,
                        style = QuameraTheme.typography.paragraphS,
                        color = subTextColor
                    )
                }
            }

            // The weighted spacer takes the leftover width and pushes the badges and radio to the
            // row's end.
            Spacer(modifier = Modifier.weight(weight = 1f))

            Column(
                modifier = Modifier.padding(end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End
            ) {
                // The default badge is stacked above the additional badge, 8dp apart. Each appears
                // only when its params are non-null, and neither appears when the status is null.
                statusParams?.defaultBadgeParams?.let {
                    Badge(
                        modifier = Modifier.testTag(EspressoTestTags.DEFAULT_BADGE),
                        params = it
                    )
                }

                statusParams?.badgeParams?.let {
                    Badge(
                        modifier = Modifier.testTag(EspressoTestTags.ADDITIONAL_BADGE),
                        params = it
                    )
                }
            }

            // The radio shows isSelected exactly as the view model supplied it, so the radio
            // reflects a new selection only once the view model supplies updated params.
            Radio(
                params = RadioParams(
                    selected = paymentMethod.isSelected,
                    enabled = isActive,
                    onClick = paymentMethod.onClick
                )
            )
        }
    }

    @Composable
    private fun AddNewPaymentRow(
        onAddPaymentClicked: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Unlike the method rows, this row has no enabled state and always reacts to taps.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onAddPaymentClicked() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .size(40.dp),
                painter = painterResource(id = R.drawable.control_plus_small),
                contentDescription = null
            )

            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = stringResource(id = R.string.pos_add_payment_method),
                style = QuameraTheme.typography.paragraphL
            )
        }
    }

    /**
     * Tests look up nodes by these strings. MAIN_TEXT, SUBTEXT and both badge tags repeat on every
     * method row, so a test can match several nodes for each of them.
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
