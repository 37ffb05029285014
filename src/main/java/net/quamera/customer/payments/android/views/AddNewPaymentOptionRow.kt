/*
 * Draws a full-width, clickable row with a plus icon followed by the add-payment-method label. The
 * params supply both parts: one color tints the icon and the text, and one callback handles taps.
 * The private preview calls this composable with each parameter set from
 * AddNewPaymentOptionRowPreviewProvider.
 */
package net.quamera.customer.payments.android.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R as PR

@Composable
fun AddNewPaymentOptionRow(params: AddNewPaymentOptionRowParams, modifier: Modifier = Modifier) {
    // The clickable modifier sits on the whole Row, so a tap on the icon, the text or the empty
    // space after them all run params.onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = params.onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row's height comes from the icon: 12dp padding above, the 40dp icon and 12dp below
        // make 64dp. The icon has no content description because the label next to it names the
        // action.
        Icon(
            painter = painterResource(id = PR.drawable.control_plus_small),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .size(40.dp),
            tint = params.color(),
        )
        // params.color() is called again here so the text uses the same color as the icon.
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(id = PR.string.pos_add_payment_method),
            color = params.color(),
            style = QuameraTheme.typography.paragraphL,
        )
    }
}

/**
 * Renders one preview for each AddNewPaymentOptionRowParams value that the provider yields.
 */
@Composable
private fun AddNewPaymentOptionRowPreview(
    @PreviewParameter(AddNewPaymentOptionRowPreviewProvider::class) params: AddNewPaymentOptionRowParams,
) {
    AddNewPaymentOptionRow(params)
}
