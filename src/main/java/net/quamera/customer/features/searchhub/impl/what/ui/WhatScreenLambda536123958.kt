/*
 * Holds a lazy list item lambda that shows NoResults, tagged "explore_what_no_results" so UI tests
 * can locate it.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal object WhatScreenLambda536123958 {
    val lambda: @Composable LazyItemScope.() -> Unit = {
        NoResults(
            modifier = Modifier.testTag("explore_what_no_results"),
        )
    }
}
