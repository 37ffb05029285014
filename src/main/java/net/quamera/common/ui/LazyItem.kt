package net.quamera.common.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * One row of a lazy list that draws itself within the list's item scope.
 */
interface LazyItem {

    @Composable
    fun LazyItemScope.invoke()
}

/**
 * Adds [lazyItem] to the list as one item.
 */
fun LazyListScope.item(lazyItem: LazyItem) = item { with(lazyItem) { invoke() } }
