/*
 * Draws a full-width, tappable row with a plus icon and the add-payment-method label, both tinted
 * with the one color from AddNewPaymentRowParams. A tap anywhere on the row calls its onClick. A
 * private preview feeds in sample params from AddNewPaymentRowPreviewProvider.
 */
package net.quamera.customer.views.compose.payments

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
import net.quamera.customer.R

@Composable
fun AddNewPaymentRow(
    params: AddNewPaymentRowParams,
    modifier: Modifier = Modifier,
) {
    // The row fills the width and carries clickable, so its whole width is the tap target, not
    // just the icon and text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = params.onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null because the Text beside it gives the label. Padding comes
        // before size, so the icon is 40dp plus 12dp above and below, 64dp in all. That sets the
        // row height unless the text is taller.
        Icon(
            painter = painterResource(id = R.drawable.control_plus_small),
            modifier = Modifier
                .padding(vertical = 12.dp)
                .size(40.dp),
            contentDescription = null,
            tint = params.color()
        )
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(id = R.string.pos_add_payment_method),
            color = params.color(),
            style = QuameraTheme.typography.paragraphL
        )
    }
}

@Composable
private fun AddNewPaymentRowPreview(
    @PreviewParameter(AddNewPaymentRowPreviewProvider::class) params: AddNewPaymentRowParams
) {
    AddNewPaymentRow(params)
}
