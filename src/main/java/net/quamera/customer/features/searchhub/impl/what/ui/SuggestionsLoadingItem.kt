/*
 * Keeps the loading row as a stored composable lambda for a lazy list; fillParentMaxSize is a
 * LazyItemScope modifier, so this lambda only works as a lazy list item.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import net.quamera.customer.features.searchhub.impl.ui.SuggestionsLoading

internal object SuggestionsLoadingItem {
    // Loading placeholder filling the whole list.
    val lambda: @Composable LazyItemScope.() -> Unit = {
        SuggestionsLoading(
            modifier = Modifier.fillParentMaxSize(),
        )
    }
}
