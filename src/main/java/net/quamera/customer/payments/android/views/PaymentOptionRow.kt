/*
 * Draws one selectable payment method as a horizontal row with an icon, a main text, an optional
 * secondary text, up to two badges and a radio button. A single isActive flag, read from the
 * optional status params, controls both interaction and color. When it is false, the row's click
 * is disabled, the radio gets enabled = false and both texts use the disabled color. The row and
 * the radio share the same onClick, and test tags mark the row by its main text and each child by
 * its role.
 */
package net.quamera.customer.payments.android.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.controls.Radio
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawBottomLine

@Composable
fun PaymentOptionRow(params: PaymentOptionRowParams, modifier: Modifier = Modifier) {
    // A missing status counts as active
    val isActive = params.paymentMethodStatusParams?.isActive ?: true
    // The row tag includes mainText, so "Card" gives "payment_option_row_Card", and two rows with
    // equal main text end up with the same tag.
    Row(
        modifier = modifier
            .testTag("payment_option_row_${params.mainText}")
            .drawBottomLine(color = QuameraTheme.colors.borderPrimary)
            .clickable(enabled = isActive, onClick = params.onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified applies no tint, so the drawable keeps its own colors instead of
        // taking the content color.
        Icon(
            painter = painterResource(id = params.iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .size(40.dp),
            tint = Color.Unspecified,
        )

        // weight(1f) gives the text column all the width the icon, badges and radio leave over,
        // which pushes the badges and radio to the row's end.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = params.mainText,
                modifier = Modifier.testTag("payment_option_row_main_text"),
                color = if (!isActive) {
                    QuameraTheme.colors.contentDisabled
                } else {
                    QuameraTheme.colors.contentPrimary
                },
                style = QuameraTheme.typography.paragraphL,
            )
            // With a null subText the second line is left out, so the column holds only the
            // centered main text.
            if (params.subText != null) {
                Text(
                    text = params.subText,
                    modifier = Modifier.testTag("payment_option_row_subtext"),
                    color = if (!isActive) {
                        QuameraTheme.colors.contentDisabled
                    } else {
                        QuameraTheme.colors.contentSecondary
                    },
                    style = QuameraTheme.typography.paragraphM,
                )
            }
        }

        Column(
            modifier = Modifier.padding(end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.End,
        ) {
            // The default badge sits above the additional one, 8 dp apart and right-aligned; null
            // status params show neither.
            if (params.paymentMethodStatusParams?.defaultBadgeParams != null) {
                Badge(
                    params = params.paymentMethodStatusParams.defaultBadgeParams,
                    modifier = Modifier.testTag("payment_option_row_default_badge"),
                )
            }
            if (params.paymentMethodStatusParams?.badgeParams != null) {
                Badge(
                    params = params.paymentMethodStatusParams.badgeParams,
                    modifier = Modifier.testTag("payment_option_row_additional_badge"),
                )
            }
        }

        // Selection comes only from params.isSelected, so a tap calls onClick but the caller must
        // update isSelected for the radio to change.
        Radio(
            params = RadioParams(
                selected = params.isSelected,
                enabled = isActive,
                onClick = params.onClick,
            ),
        )
    }
}

/**
 * The preview draws the row once for each params value the provider supplies.
 */
@Composable
@Preview
private fun PaymentMethodRowPreview(
    @PreviewParameter(PaymentMethodRowPreviewProvider::class) params: PaymentOptionRowParams,
) {
    PaymentOptionRow(params = params)
}
