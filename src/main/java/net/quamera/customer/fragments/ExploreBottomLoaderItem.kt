/*
 * Lazy-list item that shows a padded 48 dp loading spinner below the list while the shared boolean
 * state is true, and emits nothing otherwise.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Loader

internal class ExploreBottomLoaderItem(
    private val showBottomLoader: State<Boolean>,
) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading the State value during composition makes this item recompose whenever the flag
        // flips.
        if (showBottomLoader.value) {
            Loader(modifier = Modifier.padding(top = 16.dp).size(48.dp))
        }
    }
}
