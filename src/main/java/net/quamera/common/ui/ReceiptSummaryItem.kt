/*
 * Renders a receipt summary in total style as a lazy list item.
 */
package net.quamera.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ReceiptSummaryItem(
    private val summary: ReceiptParams.Summary,
) : LazyItem {

    @Composable
    override fun LazyItemScope.invoke() {
        // The 40 dp bottom padding, absent from the footer variant, leaves space below the
        // summary; isForTotal is set here too.
        Summary(
            summary,
            Modifier.padding(top = 16.dp, bottom = 40.dp),
            isForTotal = true,
        )
    }
}
