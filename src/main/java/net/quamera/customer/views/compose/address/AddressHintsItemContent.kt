/*
 * Draws one lazy-list row by index: it looks up that index's hint params and renders
 * AddressStreetHintRow, tagged with a Datadog modifier.
 */
package net.quamera.customer.views.compose.address

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.datadog.android.compose.datadog

internal class AddressHintsItemContent(
    private val items: List<AddressStreetHintRowParams>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or indexing throws.
        val item = items[index]
        AddressStreetHintRow(
            params = item,
            modifier = Modifier.datadog("AddressStreetHintRow", false)
        )
    }
}
