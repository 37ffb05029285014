/*
 * Draws one payment-method entry: a caption, then a row with the method's icon, a main line, an
 * optional second line and an optional change button at the far end. All content comes from
 * PaymentMethodItemParams, and the composable keeps no state of its own. A tap on the button goes
 * straight to params.onChangeClick. The preview at the end draws this once for each sample from
 * PaymentMethodItemParamsProvider.
 */
package net.quamera.customer.views.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.QuameraButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.bottomBorder
import net.quamera.customer.R

@Composable
fun PaymentMethodItem(
    params: PaymentMethodItemParams,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so the padded space above and below the
    // content is filled with the primary background color as well.
    Column(
        modifier = modifier
            .background(QuameraTheme.colors.backgroundPrimary)
            .bottomBorder(QuameraTheme.colors.borderPrimary)
            .padding(top = 16.dp, bottom = 24.dp)
    ) {
        Text(
            text = stringResource(id = R.string.booking_deposit_payment_method),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphS
        )
        Row(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription keeps accessibility services from announcing the icon on
            // its own. Color.Unspecified applies no tint, so drawables such as card brand logos
            // keep their own colors.
            Icon(
                painter = painterResource(id = params.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(38.dp),
                tint = Color.Unspecified
            )
            Column {
                Text(
                    text = params.mainText,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM
                )
                // With a null subText no second line is drawn. The Google Pay entry, for example,
                // shows only its main text beside the icon.
                params.subText?.let {
                    Text(
                        text = it,
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.paragraphS,
                    )
                }
            }
            // The weighted spacer takes all leftover width and pushes the button to the end edge.
            // Without it, the button would sit right after the text.
            Spacer(modifier = Modifier.weight(1f))
            // When the button is hidden, nothing is drawn here and the spacer simply fills the
            // rest of the row.
            if (params.isChangeButtonVisible) {
                QuameraButton(
                    text = stringResource(id = R.string.change),
                    forcedButtonSize = ActionButtonParams.Size.Medium,
                    onClick = params.onChangeClick,
                )
            }
        }
    }
}

@Preview
@Composable
private fun PaymentMethodItemPreview(
    @PreviewParameter(PaymentMethodItemParamsProvider::class)
    params: PaymentMethodItemParams,
) {
    // Compose calls this preview once for each value in the provider's sequence.
    PaymentMethodItem(params = params)
}
