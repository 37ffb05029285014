/*
 * Provides one reusable lazy-list item: the no-results empty state of the explore where screen,
 * built from a medium header and a search image. Unlike the what screen's version, its modifier
 * chain has no Datadog modifier and starts with the test tag.
 */
package net.quamera.customer.activities.explore

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.customer.R

// Lazy list items of the explore "where" screen.
@Suppress("ClassName")
internal object `ComposableSingletons$ExploreWhereActivityKt` {
  /**
   * The padding gives 48 dp on top and 48 dp on the left and right, and leaves the bottom at zero.
   */
  internal val `lambda$327208147`: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        EmptyStateParams(
            EmptyStateParams.Mode.Medium(
                EmptyStateParams.Texts.Header(stringResource(R.string.search_where_no_results_description))
            ),
            EmptyStateParams.ImageType.Search
        ),
        Modifier.testTag("explore_where_no_results")
            .padding(top = 48.dp)
            .padding(horizontal = 48.dp)
    )
  }
}
