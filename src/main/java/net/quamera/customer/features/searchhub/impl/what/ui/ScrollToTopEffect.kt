package net.quamera.customer.features.searchhub.impl.what.ui

import androidx.compose.foundation.lazy.LazyListState
import net.quamera.customer.features.searchhub.impl.what.ui.model.WhatBody

// Jumps back to the first item whenever new suggestions are shown.
internal class ScrollToTopEffect(
    private val body: WhatBody,
    private val listState: LazyListState
) {
    suspend fun invoke() {
        // Only a suggestion body resets the scroll; other states keep their position.
        if (body is WhatBody.Suggestions) {
            listState.scrollToItem(0)
        }
    }
}
