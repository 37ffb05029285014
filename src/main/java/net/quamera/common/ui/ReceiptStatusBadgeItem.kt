/*
 * Shows the status badge from the shared receipt parameters as a lazy list item.
 */
package net.quamera.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.textindicators.Badge

class ReceiptStatusBadgeItem(
    private val params: ReceiptParams,
) : LazyItem {

    @Composable
    override fun LazyItemScope.invoke() {
        // Only start and bottom get 16 dp of padding; there is no end inset.
        Badge(
            params.statusBadge,
            Modifier.padding(start = 16.dp, bottom = 16.dp),
        )
    }
}
