/*
 * Renders a receipt summary in total style as a lazy list item with a 16 dp top gap.
 */
package net.quamera.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ReceiptSummaryFooterItem(
    private val summary: ReceiptParams.Summary,
) : LazyItem {

    @Composable
    override fun LazyItemScope.invoke() {
        // Uses the same total flag as the plain summary item; only the padding differs.
        Summary(
            summary,
            Modifier.padding(top = 16.dp),
            isForTotal = true,
        )
    }
}
