/*
 * Renders the business name and address from the receipt parameters as one lazy list item.
 */
package net.quamera.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ReceiptBusinessItem(
    private val params: ReceiptParams,
) : LazyItem {

    @Composable
    override fun LazyItemScope.invoke() {
        // The 24 dp bottom and 16 dp side padding both sit outside the info block.
        ReceiptInfo(
            params.businessName,
            params.businessAddress,
            Modifier.padding(bottom = 24.dp).padding(horizontal = 16.dp),
        )
    }
}
