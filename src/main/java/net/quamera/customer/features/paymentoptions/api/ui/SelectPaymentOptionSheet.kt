/*
 * Shows a sheet listing payment options, with the selected one marked and an add-new row at the
 * end, plus a preview with sample options. The caller owns the selection through params, and the
 * sheet keeps no state of its own. The sheet's Done header button and its own dismissal both call
 * onDismiss. Tapping a row passes that row's option to onOptionClick.
 */
package net.quamera.customer.features.paymentoptions.api.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.features.paymentoptions.api.model.CardBrand
import net.quamera.customer.features.paymentoptions.api.model.PaymentOption
import net.quamera.shared.ui.components.sheet.ScreenSheet

/**
 * The BoxScope receiver means this must be called inside a Box, as the preview does. The modifier
 * goes to the inner column, not to ScreenSheet.
 */
@Composable
fun BoxScope.SelectPaymentOptionSheet(
    params: SelectPaymentOptionSheetParams,
    onOptionClick: (PaymentOption) -> Unit,
    onAddPaymentMethodClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
) {
    ScreenSheet(
        visible = visible,
        headerParams = SheetHeaderParams(
            type = SheetHeaderParams.Type.Done(onClick = onDismiss)
        ),
        onDismiss = onDismiss,
    ) {
        Column(
            modifier = modifier.fillMaxSize()
        ) {
            // The back action is hidden, so the sheet closes only through its Done button or its
            // dismiss callback.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.booking_deposit_payment_methods),
                    back = ClickableItem.Hide,
                )
            )

            // Only this inner column scrolls, so the header stays in place while a long list moves
            // under it.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                params.options.forEach { option ->
                    val isSelected = option == params.selectedOption
                    SelectPaymentOptionRow(
                        params = option.toRowParams(
                            isSelected = isSelected,
                            onClick = remember(onOptionClick, option) { { onOptionClick(option) } }
                        ),
                    )
                }

                // The add row always comes after every option, even when the options list is
                // empty.
                AddNewPaymentOptionRow(
                    onClick = onAddPaymentMethodClick
                )
            }
        }
    }
}

@Composable
@Preview
private fun SelectPaymentOptionSheetPreview() {
    // The samples include a default card, an inactive card and three options that are not cards.
    val options = persistentListOf(
        previewCard("**** 1234", "12/25", CardBrand.VISA).copy(isDefault = true),
        previewCard("**** 5678", "10/26", CardBrand.MASTERCARD),
        previewCard("**** 0000", "01/20", CardBrand.VISA, isActive = false),
        PaymentOption.Blik("BLIK", null, null, null, true, false),
        PaymentOption.GooglePay("Google Pay", null, null, null, true, false),
        PaymentOption.Klarna("Klarna", null, null, null, true, false),
    )

    Box(modifier = Modifier.fillMaxSize()) {
        SelectPaymentOptionSheet(
            params = SelectPaymentOptionSheetParams(options, options.first()),
            onOptionClick = {},
            onAddPaymentMethodClick = {},
            onDismiss = {},
        )
    }
}

/**
 * The title serves as both id and title.
 */
private fun previewCard(title: String, details: String, brand: CardBrand, isActive: Boolean = true) =
    PaymentOption.Card(
        id = title,
        brand = brand,
        title = title,
        details = details,
        firstBadge = null,
        secondBadge = null,
        isActive = isActive,
        isDefault = false,
    )
