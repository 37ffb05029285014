/*
 * Provides a reusable lazy-list item that adds a fixed 12 dp vertical gap, so separators can be
 * shared across list rows.
 */
@file:Suppress("ktlint:standard:filename", "ktlint:standard:property-naming")

package net.quamera.customer.activities.appointment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Needs a LazyItemScope receiver, so it fits as the content of a lazy list item. Only the height
 * is set on the modifier.
 */
internal val spacer12DpItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier =
            Modifier
                .height(height = 12.dp),
    )
}
