/*
 * Lays out the receipt number and customer data beside the creation date in one horizontal row,
 * forming a lazy list item.
 */
package net.quamera.common.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

class ReceiptHeaderRowItem(
    private val params: ReceiptParams,
) : LazyItem {

    @Composable
    override fun LazyItemScope.invoke() {
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Weight 1 gives the info block whatever width the date text leaves, and the end
            // padding keeps a 16 dp gap before the date.
            ReceiptInfo(
                params.receiptNumber,
                params.customerData,
                modifier = Modifier.weight(1f).padding(end = 16.dp, bottom = 16.dp),
            )
            // Unweighted, so the row measures the date first at its natural width.
            Text(
                text = params.createdDate,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
    }
}
