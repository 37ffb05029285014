/*
 * Draws one add-on row from an AddOnBookingPaymentItem: the name and price share one line, and a
 * smaller secondary label sits beneath them. The composable has the same name as the data class,
 * so Kotlin chooses by arguments: name and price build the data, while item draws the row. The
 * price string is shown exactly as given, with no formatting here.
 */
@file:JvmName("AddOnBookingPaymentItemKt")

package net.quamera.customer.views.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

/**
 * with(QuameraTheme) puts colors and typography in scope, and they supply every color and text style below.
 */
@Composable
fun AddOnBookingPaymentItem(item: AddOnBookingPaymentItem, modifier: Modifier = Modifier) = with(QuameraTheme) {
    // Padding sets start, top and end but no bottom inset, so the label sits flush with the row's
    // lower edge.
    Column(
        modifier = modifier
            .background(color = colors.backgroundPrimary)
            .padding(start = 12.dp, top = 6.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            // name + price
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // name
                Text(
                    text = item.name,
                    style = typography.paragraphM,
                    color = colors.contentPrimary,
                    maxLines = 2
                )

                // price
                Spacer(modifier = Modifier.weight(1f))
                // The weighted Spacer before this takes all leftover width and pushes the price to
                // the row's end. The price has no line limit, while the name stops at two lines.
                Text(
                    text = item.price,
                    style = typography.paragraphM,
                    color = colors.contentPrimary
                )

            }

            // "Add ons" label
            Text(
                text = stringResource(R.string.add_ons),
                style = typography.paragraphS,
                color = colors.contentSecondary,
                maxLines = 2,
            )
        })
}

@Preview
@Composable
private fun AddOnDepositItemPreview() {
    val item = AddOnBookingPaymentItem(
        name = "Add on test name",
        price = "$10.00",
    )

    // The named argument item selects this composable rather than the data class constructor.
    AddOnBookingPaymentItem(
        item = item
    )
}
