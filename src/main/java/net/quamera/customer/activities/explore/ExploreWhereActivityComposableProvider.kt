package net.quamera.customer.activities.explore

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.customer.R

/**
 * Composables of the explore "where" screen that are drawn inside its list.
 */
internal object ExploreWhereActivityComposableProvider {

    /**
     * Empty state shown when a location query has no hints; 48 dp padding above and on each side.
     */
    @Composable
    fun NoResults() {
        EmptyState(
            EmptyStateParams(
                EmptyStateParams.Mode.Medium(
                    EmptyStateParams.Texts.Header(stringResource(R.string.search_where_no_results_description))
                ),
                EmptyStateParams.ImageType.Search
            ),
            Modifier.testTag(ExploreWhereActivity.EspressoTestTags.NO_RESULTS)
                .padding(top = 48.dp)
                .padding(horizontal = 48.dp)
        )
    }
}
