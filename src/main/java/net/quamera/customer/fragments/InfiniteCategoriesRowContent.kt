/*
 * Fills a lazy list with the categories repeated end to end, so the row can scroll as if it were
 * endless.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.datadog.android.compose.datadog
import net.quamera.customer.views.compose.mybooksy.CategoryItem
import net.quamera.customer.views.compose.mybooksy.CategoryItemParams

internal fun LazyListScope.infiniteCategoriesRowContent(params: List<CategoryItemParams>) =
    InfiniteCategoriesRowContent(params).invoke(this)

/**
 * Repeats the categories over an effectively endless row.
 */
private class InfiniteCategoriesRowContent(
    private val params: List<CategoryItemParams>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // All Int.MAX_VALUE positions wrap by modulo: with 3 categories, index 7 shows params[1].
        // An empty params list would divide by zero.
        scope.items(Int.MAX_VALUE) { index ->
            val itemIndex = index % params.size
            val item = params[itemIndex]
            CategoryItem(
                params = item,
                modifier = Modifier.datadog(name = "CategoryItem"),
            )
        }
    }
}
