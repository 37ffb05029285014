/*
 * Holds composable lambdas as fields of one object, so each is created once and every read returns
 * that same instance. Some simply show a mention list state (loading more, loading, empty,
 * loaded). Others read ChatTheme.componentFactory and draw its loading indicator, empty content or
 * loading item with default params. The receiver type fixes where each may run: inside a Box for
 * BoxScope, inside a lazy list item for LazyItemScope.
 */
package io.getstream.chat.android.compose.ui.mentions

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.theme.MentionListEmptyContentParams
import io.getstream.chat.android.compose.ui.theme.MentionListLoadingIndicatorParams
import io.getstream.chat.android.compose.ui.theme.MentionListLoadingItemParams

/**
 * Shared, single-instance composable lambdas used by the mention list.
 */
internal object `ComposableSingletons$MentionListKt` {
    //region default MentionList states
    internal val `lambda$_1573407055`: @Composable () -> Unit = {
        MentionListLoadingMore()
    }
    //endregion

    //region loading items
    internal val `lambda$_897702084`: @Composable () -> Unit = {
        MentionListLoading()
    }

    /**
     * Running the call inside with(ChatTheme.componentFactory) resolves
     * MentionListLoadingIndicator on whatever factory the theme supplies at that point in
     * composition.
     */
    internal val `lambda$1350748755`: @Composable BoxScope.() -> Unit = {
        with(ChatTheme.componentFactory) {
            // Default params are built anew on each recomposition, not stored with the lambda.
            MentionListLoadingIndicator(params = MentionListLoadingIndicatorParams())
        }
    }
    //endregion

    //region empty items
    internal val `lambda$1622803917`: @Composable () -> Unit = {
        MentionListEmpty()
    }

    /**
     * Works like the indicator lambda, but draws the factory's empty-list content.
     */
    internal val `lambda$462284`: @Composable BoxScope.() -> Unit = {
        with(ChatTheme.componentFactory) {
            MentionListEmptyContent(params = MentionListEmptyContentParams())
        }
    }
    //endregion

    //region content of items
    internal val `lambda$_904546471`: @Composable () -> Unit = {
        MentionListLoaded()
    }
    //endregion

    internal val `lambda$729325666`: @Composable LazyItemScope.() -> Unit = {
        with(ChatTheme.componentFactory) {
            // The LazyItemScope receiver lets the factory item use lazy-list item features.
            MentionListLoadingItem(params = MentionListLoadingItemParams())
        }
    }

    /**
     * Has the same body as the BoxScope indicator field above but is a separate field, so it is a
     * distinct lambda instance.
     */
    internal val `lambda$_538646917`: @Composable BoxScope.() -> Unit = {
        with(ChatTheme.componentFactory) {
            MentionListLoadingIndicator(params = MentionListLoadingIndicatorParams())
        }
    }

    /**
     * Duplicates the earlier empty-content lambda as a separate instance.
     */
    internal val `lambda$515697460`: @Composable BoxScope.() -> Unit = {
        with(ChatTheme.componentFactory) {
            MentionListEmptyContent(params = MentionListEmptyContentParams())
        }
    }

    /**
     * Repeats the loading-item lambda above as another instance.
     */
    internal val `lambda$2116007242`: @Composable LazyItemScope.() -> Unit = {
        with(ChatTheme.componentFactory) {
            MentionListLoadingItem(params = MentionListLoadingItemParams())
        }
    }
}
