/*
 * Provides composable bodies for the explore screen: a full-screen list holding only shimmer
 * placeholder content, a 16dp gap for list items, and a divider.
 */
package net.quamera.customer.fragments

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.views.compose.explore.addExploreSearchShimmerContent

/**
 * The background comes after fillMaxSize, so backgroundPrimary covers the whole column.
 */
internal val exploreLazyColumn: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    LazyColumn(
        modifier = Modifier
            .datadog("LazyColumn")
            .fillMaxSize()
            .background(color = QuameraTheme.colors.backgroundPrimary),
    ) {
        // Passes the LazyListScope receiver on, which lets the helper add every item in this
        // column.
        addExploreSearchShimmerContent(this)
    }
}

/**
 * This is the only body here whose modifier has no Datadog tag.
 */
internal val exploreSpacerItem: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(16.dp))
}

internal val exploreSeparator: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Separator(modifier = Modifier.datadog("Separator"))
}
