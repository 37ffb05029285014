/*
 * Keeps one composable lambda that draws a Separator as content with an AnimatedVisibilityScope
 * receiver. The object builds it once, on first access, and every caller then shares that one
 * instance.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.common.ui.separator.Separator

object `ComposableSingletons$BusinessListingFiltersAndSortKt` {
    internal val `lambda$822033175`: @Composable (AnimatedVisibilityScope.() -> Unit)

    init {

        `lambda$822033175` = composableLambdaInstance(
            key = 822033175,
            tracked = false,
        ) @Composable { _: AnimatedVisibilityScope ->
            Separator()
        } as @Composable (AnimatedVisibilityScope.() -> Unit)
    }
}
