/*
 * Places the filters and sort controls in a lazy list. Each button's click goes to the matching
 * callback given to the constructor, together with the fixed parameters.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.customer.ui.components.FiltersAndSort
import net.quamera.customer.ui.components.FiltersAndSortParams

private class FiltersAndSortItem(
    private val filtersAndSortParams: FiltersAndSortParams,
    private val onFiltersClick: () -> Unit,
    private val onSortClick: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The receiver scope goes unused. The chained padding adds 16 dp on both sides and 24 dp
        // below, with none on top.
        FiltersAndSort(
            params = filtersAndSortParams,
            onFiltersClick = onFiltersClick,
            onSortClick = onSortClick,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
        )
    }
}
