/*
 * Draws one selectable payment-method row: an icon, a column of text, a column of badges and a
 * radio button, all built from a single PaymentMethodRowParams. The status params decide whether
 * the row and its radio respond to taps, and whether the text uses the disabled color. With no
 * status params, the row acts as active. The row and the radio share the same onClick, so tapping
 * either one runs one callback.
 */
package net.quamera.customer.views.compose.payments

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.controls.Radio
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.customer.R

@Composable
fun PaymentMethodRow(
    paymentMethod: PaymentMethodRowParams,
    modifier: Modifier = Modifier
) {
    // A method without status params is always selectable; otherwise only when active.
    val isModifiable = when (paymentMethod.paymentMethodStatusParams) {
        // With no status params there is nothing that could disable the method, so taps are
        // allowed.
        null -> true
        else -> paymentMethod.paymentMethodStatusParams?.isActive == true
    }

    // The click modifier sits before the vertical padding, so the tappable area includes the 12dp
    // above and below the content.
    Row(
        modifier = modifier
            .drawBottomLine(color = QuameraTheme.colors.borderPrimary)
            .clickable(
                enabled = isModifiable,
                onClick = paymentMethod.onClick
            )
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified keeps the drawable's own colors. The null description leaves the
        // accessible meaning to the text next to it.
        Icon(
            modifier = Modifier
                .size(40.dp),
            painter = painterResource(id = paymentMethod.iconRes),
            contentDescription = null,
            tint = Color.Unspecified
        )
        // weight(1f) gives the text column all the remaining width, which pushes the badges and
        // the radio to the end of the row.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The color is disabled only when status params exist and isActive is not true. For
            // example, status with isActive=false gives contentDisabled, while no status at all
            // gives contentPrimary.
            Text(
                text = paymentMethod.mainText,
                style = QuameraTheme.typography.paragraphL,
                color = if (paymentMethod.paymentMethodStatusParams != null && paymentMethod.paymentMethodStatusParams?.isActive != true) QuameraTheme.colors.contentDisabled else QuameraTheme.colors.contentPrimary,
                modifier = Modifier.testTag("select_payment_method_main_text")
            )

            // The secondary line is optional and takes up no space when subText is null.
            if (paymentMethod.subText != null) {
                Text(
                    text = paymentMethod.subText,
                    style = QuameraTheme.typography.paragraphM,
                    color = if (paymentMethod.paymentMethodStatusParams != null && paymentMethod.paymentMethodStatusParams?.isActive != true) QuameraTheme.colors.contentDisabled else QuameraTheme.colors.contentSecondary,
                    modifier = Modifier.testTag("select_payment_method_subtext")
                )
            }

            // This flag shows a fixed resource message instead of text from the params. It follows
            // the same disabled-color rule as the main text.
            if (paymentMethod.platformFeeExceptionShown) {
                Text(
                    text = stringResource(R.string.payments_platform_fee_detail_method_not_supported),
                    style = QuameraTheme.typography.paragraphM,
                    color = if (paymentMethod.paymentMethodStatusParams != null && paymentMethod.paymentMethodStatusParams?.isActive != true) QuameraTheme.colors.contentDisabled else QuameraTheme.colors.contentPrimary
                )
            }
        }
        // Badges are right-aligned and stacked 8dp apart.
        Column(
            modifier = Modifier
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.End
        ) {
            // When both badges are present, the default badge is drawn above the additional one.
            paymentMethod.paymentMethodStatusParams?.defaultBadgeParams?.let {
                Badge(
                    params = it,
                    modifier = Modifier.testTag("select_payment_method_default_badge")
                )
            }
            paymentMethod.paymentMethodStatusParams?.badgeParams?.let {
                Badge(
                    params = it,
                    modifier = Modifier.testTag("select_payment_method_additional_badge")
                )
            }
        }

        // The radio holds no selection state of its own. It shows isSelected, so the caller must
        // change the params in onClick for the selection to move.
        Radio(
            params = RadioParams(
                selected = paymentMethod.isSelected,
                enabled = isModifiable,
                onClick = paymentMethod.onClick,
            ),
        )
    }
}

/**
 * Renders the row once for each params value that PaymentMethodRowPreviewProvider supplies.
 */
@Composable
private fun PaymentMethodRowPreview(
    @PreviewParameter(PaymentMethodRowPreviewProvider::class)
    params: PaymentMethodRowParams
) {
    PaymentMethodRow(paymentMethod = params)
}
