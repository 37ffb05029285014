/*
 * Draws a business's name above its address in one column, reading both strings from
 * BusinessInfoItemParams and drawing nothing else. Only a 16 dp bottom inset separates it from
 * what comes after. It has no side or top padding.
 */
@file:JvmName("BusinessInfoItemKt")

package net.quamera.customer.views.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Name and address share style paragraphM and differ only in color. Neither limits its line count, so
 * a long address wraps freely.
 */
@Composable
fun BusinessInfoItem(params: BusinessInfoItemParams, modifier: Modifier = Modifier) = with(QuameraTheme) {
    // Unlike the add-on row, no start or end padding is set here, so the text runs to the edges of
    // the bounds that the caller's modifier gives.
    Column(
        modifier = modifier
            .background(color = colors.backgroundPrimary)
            .padding(
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            // name
            Text(
                text = params.name,
                style = typography.paragraphM,
                color = colors.contentPrimary
            )
            // address
            Text(
                text = params.address,
                style = typography.paragraphM,
                color = colors.contentSecondary
            )
        })
}

@Preview
@Composable
private fun BusinessInfoItemPreview() {
    // Sample values for the preview; viewType keeps its default of 0.
    val item = BusinessInfoItemParams(
        name = "Test business name",
        address = "12 Sample Ave., 1st Floor, Springfield 000"
    )

    BusinessInfoItem(
        params = item,
    )
}
