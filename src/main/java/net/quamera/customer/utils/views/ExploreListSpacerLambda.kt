/*
 * Holds a reusable lazy-list item lambda that inserts a fixed vertical gap. Keeping it in an
 * object lets every call site share one lambda instance.
 */
package net.quamera.customer.utils.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("unused")
internal object ExploreListSpacerLambda {
    // Lazy list item that adds 40dp of vertical space
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(40.dp)
        )
    }
}
