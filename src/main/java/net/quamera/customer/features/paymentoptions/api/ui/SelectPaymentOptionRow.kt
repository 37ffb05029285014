/*
 * Renders one selectable payment option as a full-width row: a 40 dp icon, a title with optional
 * details, up to two stacked badges and a radio button, with a bottom border line. One params
 * object drives it all: isActive gates both click targets and switches the text to the disabled
 * color, while isSelected only sets the radio state. A preview shows an active, selected card
 * option.
 */
package net.quamera.customer.features.paymentoptions.api.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.controls.Radio
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.customer.basic.R

/**
 * The row and the radio share params.onClick, so a tap on either fires the same callback; when
 * isActive is false, the row's clickable is off and the radio gets enabled = false.
 */
@Composable
fun SelectPaymentOptionRow(params: SelectPaymentOptionRowParams) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .drawBottomLine(color = QuameraTheme.colors.borderPrimary)
            .clickable(enabled = params.isActive, onClick = params.onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it, and the null
        // contentDescription leaves the icon unannounced, since the title carries the meaning.
        Icon(
            painter = painterResource(params.iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .size(40.dp),
            tint = Color.Unspecified,
        )

        // weight(1f) gives this column all width left over by the icon, badges and radio, so those
        // stay pinned at the row's end.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = params.title,
                color = if (params.isActive) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled,
                style = QuameraTheme.typography.paragraphL
            )

            // With null details only the title is drawn, centered vertically alone.
            params.details?.let {
                Text(
                    text = it,
                    color = if (params.isActive) QuameraTheme.colors.contentSecondary else QuameraTheme.colors.contentDisabled,
                    style = QuameraTheme.typography.paragraphM
                )
            }
        }

        // Badges stack 8 dp apart and align right; if both are null, the column is empty but keeps
        // its 16 dp end padding.
        Column(
            modifier = Modifier.padding(end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.End
        ) {
            params.firstBadge?.let { Badge(it) }
            params.secondBadge?.let { Badge(it) }
        }

        Radio(
            RadioParams(
                selected = params.isSelected,
                enabled = params.isActive,
                onClick = params.onClick,
            )
        )
    }
}

@Preview
@Composable
private fun SelectPaymentOptionRowPreview() {
    SelectPaymentOptionRow(
        SelectPaymentOptionRowParams(
            iconRes = R.drawable.payments_cards_visa,
            title = "**** 1234",
            details = "12/25",
            isActive = true,
            isSelected = true,
            firstBadge = BadgeParams("Default", BadgeParams.Style.Sea, BadgeParams.Size.Large()),
            secondBadge = null,
            onClick = {},
        )
    )
}
