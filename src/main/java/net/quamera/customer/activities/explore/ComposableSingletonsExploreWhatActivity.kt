/*
 * Defines reusable lazy-list item bodies for the explore what screen: a 24 dp spacer, a 12 dp
 * spacer and a no-results empty state. Each modifier chain starts with the Datadog modifier and
 * adds sizing, tags and padding through then.
 */
package net.quamera.customer.activities.explore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.customer.R

// Lazy list items of the explore "what" screen.
@Suppress("ClassName")
internal object `ComposableSingletons$ExploreWhatActivityKt` {
  /**
   * The Datadog modifier gives no size, so the gap's height comes only from the chained 24 dp.
   */
  internal val `lambda$1115172838`: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.datadog("Spacer", false).then(Modifier.height(24.dp)))
  }

  /**
   * Same construction as the 24 dp spacer, but half the height.
   */
  internal val `lambda$450555933`: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.datadog("Spacer", false).then(Modifier.height(12.dp)))
  }

  /**
   * Medium empty state with a search image and one header string. UI tests find it by its test
   * tag, and two padding calls add 48 dp on top and 48 dp on each side.
   */
  internal val `lambda$553032926`: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        EmptyStateParams(
            EmptyStateParams.Mode.Medium(
                EmptyStateParams.Texts.Header(stringResource(R.string.search_no_results_description))
            ),
            EmptyStateParams.ImageType.Search
        ),
        Modifier.datadog("EmptyState", false).then(
            Modifier.testTag("explore_what_no_results")
                .padding(top = 48.dp)
                .padding(horizontal = 48.dp)
        )
    )
  }
}
