@file:JvmName("AddOnBookingPaymentItemKt")

package net.quamera.customer.views.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.customer.R

import p1.b_2
import p1.h_2

import q0.b1_2
import q0.d_2
import q0.p_2
import q0.v0_2

import qe.c_2

import y0.o2_2

/**
 * with(c_2) puts a() and b() in scope, and they supply every color and text style below.
 */
@Composable
fun AddOnBookingPaymentItem(item: AddOnBookingPaymentItem, modifier: h_2 = h_2.r4) = with(c_2) {
    // Padding is set only on the start, top and end, so nothing pads the bottom inside the
    // background.
    p_2(
        modifier = modifier
            .background(color = a().o())
            .padding(start = 12.dp, top = 6.dp, end = 12.dp),
        verticalArrangement = d_2.a.b(),
        horizontalAlignment = b_2.a.k(),
        content = {
            // name + price
            v0_2(
                verticalAlignment = b_2.a.i(),
                horizontalArrangement = d_2.a.g()
            ) {
                // name
                o2_2(
                    text = item.name,
                    style = b().n(),
                    color = a().H(),
                    maxLines = 2
                )

                // price
                b1_2(modifier = h_2.r4.weight(1f))
                // The weight(1f) element before this takes all leftover width, which pushes the
                // price to the end. Only the name is capped at two lines.
                o2_2(
                    text = item.price,
                    style = b().n(),
                    color = a().H()
                )


            }

            // "Add ons" label
            o2_2(
                text = stringResource(R.string.add_ons),
                style = b().p(),
                color = a().J(),
                maxLines = 2,
            )
        })
}

@Preview
@Composable
private fun AddOnDepositItemPreview() {
    // In Kotlin a "$" followed by a digit is not a string template, so the price text stays
    // literal.
    val item = AddOnBookingPaymentItem(
        name = "Add on test name",
        price = "$10.00",
    )

    AddOnBookingPaymentItem(
        item = item
    )
}
