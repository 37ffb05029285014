/*
 * Defines a lazy-list content block that adds one item: a medium empty state with the search image
 * and the no-results text as its header.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.customer.basic.R

/**
 * Adds exactly one item, so the list shows only this empty state when the block is used alone.
 */
internal val whereNoResultsItem: LazyListScope.() -> Unit = {
    item {
        // The test tag comes before both paddings, so the tagged node's bounds include the padded
        // area; the padding adds 48 dp on top and 48 dp on the left and right sides, with nothing
        // at the bottom.
        EmptyState(
            params = EmptyStateParams(
                mode = EmptyStateParams.Mode.Medium(
                    texts = EmptyStateParams.Texts.Header(
                        header = stringResource(R.string.search_where_no_results_description),
                    ),
                ),
                imageType = EmptyStateParams.ImageType.Search,
            ),
            modifier = Modifier
                .testTag("explore_where_no_results")
                .padding(top = 48.dp)
                .padding(horizontal = 48.dp),
        )
    }
}
