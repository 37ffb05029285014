/*
 * Defines a lazy-list content block that adds one item showing the suggestions loading
 * placeholder.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import net.quamera.customer.features.searchhub.impl.ui.SuggestionsLoading

internal val whereHintsLoadingItem: LazyListScope.() -> Unit = {
    item {
        // fillParentMaxSize sizes the placeholder to the list's viewport, and the test tag lets UI
        // tests find it.
        SuggestionsLoading(
            modifier = Modifier
                .fillParentMaxSize()
                .testTag("explore_where_hints_loading"),
        )
    }
}
