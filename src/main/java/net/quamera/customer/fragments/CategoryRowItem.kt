/*
 * Renders one category row, picked by index from a fixed list of row parameters, then adds a 16dp
 * spacer below it.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.customer.views.compose.explore.CategoryRow
import net.quamera.customer.views.compose.explore.CategoryRowParams

class CategoryRowItem(private val allRows: List<CategoryRowParams>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // allRows[index] throws when index is outside 0 until allRows.size, so callers must pass
        // an index within the list.
        CategoryRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            params = allRows[index]
        )

        Spacer(Modifier.height(16.dp))
    }
}
