/*
 * Draws one right-aligned payment summary row: a label, an optional help icon that runs a callback
 * when tapped, and a value. Every style choice comes from PaymentSummaryItemParams. A total row
 * uses the primary color and label typography, and gets a divider line above it.
 */
package net.quamera.customer.payments.android.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.customer.basic.R

@Composable
fun PaymentSummaryItem(params: PaymentSummaryItemParams, modifier: Modifier = Modifier) {
    // A total row ignores params.textColor and always uses the primary content color; the help
    // icon takes the same tint.
    val textColor = if (params.forTotal) QuameraTheme.colors.contentPrimary else params.textColor()
    val itemTextStyle = if (params.forTotal) QuameraTheme.typography.labelL else QuameraTheme.typography.paragraphL
    // Caller modifiers are applied first, outside the width fill, divider and padding;
    // bottomPadding() turns the enum into dp, e.g. SMALL gives 4.dp below the row.
    val itemModifier = modifier.fillMaxWidth()
        .run {
            // The total row is separated from the items above by a top line
            if (params.forTotal) then(Modifier.drawTopLine(QuameraTheme.colors.borderPrimary).padding(top = 8.dp))
            else this
        }
        .padding(bottom = params.bottomPadding().dp)
    // With Arrangement.End any free width falls left of the label, so label, icon and value sit
    // against the right edge.
    Row(itemModifier, horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
        Text(
                text = params.info,
                color = textColor,
                style = itemTextStyle
        )
        // Only ClickableItem.Show draws the icon, and its onClick becomes the icon's click
        // handler; otherwise only the value's 8.dp start padding separates label and value.
        if (params.helpIcon is ClickableItem.Show) {
            Icon(
                painter = painterResource(id = R.drawable.control_help_circle),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp)
                    .clickable(onClick = params.helpIcon.onClick),
                tint = textColor
            )
        }
        // The 80.dp minimum width with end alignment keeps short values the same width, so stacked
        // rows line up; the tag lets UI tests find this text.
        Text(
            text = params.value,
            modifier = Modifier
                .defaultMinSize(minWidth = 80.dp)
                .padding(start = 8.dp)
                .testTag("payment_summary_item_value"),
            color = textColor,
            style = itemTextStyle,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Preview of a regular, non-total row with the help icon shown, on a white background.
 */
@Preview
@Composable
private fun PaymentSummaryItemPreview() {
    PaymentSummaryItem(
        PaymentSummaryItemParams(
            info = "Prepayment:",
            value = "$12.00",
            helpIcon = ClickableItem.Show(onClick = {})
        ),
        modifier = Modifier.background(Color.White)
    )
}
