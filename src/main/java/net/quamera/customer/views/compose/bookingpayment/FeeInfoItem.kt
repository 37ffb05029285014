/*
 * Renders one fee line from FeeInfoItemParams as a full-width, padded Row that holds the fee label
 * followed by its value, each drawn with the theme's typography and colors; a preview renders it
 * with sample text.
 */
package net.quamera.customer.views.compose.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ik.c_2 as QuameraTheme

import k1.b_2
import k1.h_2

import m0.d_2

import p1.d2_2

@Composable
fun FeeInfoItem(
    params: FeeInfoItemParams,
    modifier: h_2 = h_2.h0_3,
) {
    // Padding comes after fillMaxWidth, so the row still spans the full width and the padding
    // insets its content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = d_2.c(),
        verticalAlignment = b_2.a.i()
    ) {
        Text(
            text = params.feeInfo,
            style = QuameraTheme.typography.paragraphS,
            color = QuameraTheme.colors.contentSecondary
        )

        // The 8dp start padding keeps the value from touching the label in the same row.
        Text(
            text = params.feeValue,
            modifier = h_2.h0_3.padding(start = 8.dp),
            style = QuameraTheme.typography.labelM,
            color = QuameraTheme.colors.contentPrimary
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun FeeInfoItemPreview() {
    FeeInfoItem(
        params = FeeInfoItemParams(
            feeInfo = "Prepayment:",
            feeValue = "$12.00"
        ),
        modifier = h_2.h0_3.background(color = d2_2.b.h())
    )
}
