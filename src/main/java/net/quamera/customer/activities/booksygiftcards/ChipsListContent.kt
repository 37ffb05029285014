/*
 * Reads a state-held list of chip parameters and adds one lazy-list row per entry, each drawn as a
 * Chips composable tagged for Datadog.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.datadog.android.compose.datadog
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.ChipsParams

/** Emits one [Chips] item per entry of [chipsParams]. */
internal class ChipsListContent(
    private val chipsParams: State<List<ChipsParams>>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Read once per call, so the item count and the index lookups below share one list
        // snapshot.
        val list = chipsParams.value
        // A null key identifies rows by position, and the constant-null extractor gives every row
        // a null content type.
        lazyListScope.items(
            count = list.size,
            key = null,
            contentType = ItemContentTypeAt({ null }, list),
        ) { index -> Chips(list[index], Modifier.datadog("Chips")) }
    }
}
