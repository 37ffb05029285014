@file:JvmName("BusinessInfoItemKt")

package net.quamera.customer.views.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import p1.b_2
import p1.h_2

import q0.d_2
import q0.p_2

import qe.c_2

import y0.o2_2

/**
 * Name and address share style b().o() and differ only in color. Neither limits its line count, so
 * a long address wraps freely.
 */
@Composable
fun BusinessInfoItem(params: BusinessInfoItemParams, modifier: h_2 = h_2.r4) = with(c_2) {
    // Only bottom padding is set, so the text meets the start, top and end edges of the
    // background.
    p_2(
        modifier = modifier
            .background(color = a().j())
            .padding(
                bottom = 16.dp
            ),
        verticalArrangement = d_2.a.h(),
        horizontalAlignment = b_2.a.k(),
        content = {
            // name
            o2_2(
                text = params.name,
                style = b().o(),
                color = a().H()
            )
            // address
            o2_2(
                text = params.address,
                style = b().o(),
                color = a().J()
            )
        })
}

@Preview
@Composable
private fun BusinessInfoItemPreview() {
    val item = BusinessInfoItemParams(
        name = "Test business name",
        address = "12 Sample Ave., 1st Floor, Springfield 000"
    )

    BusinessInfoItem(
        params = item,
    )
}
