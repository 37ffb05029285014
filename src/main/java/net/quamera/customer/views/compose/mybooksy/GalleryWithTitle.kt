/*
 * Renders a heading above a horizontally scrolling row of gallery cards. The heading shows
 * params.label, and each entry in params.items becomes one HorizontalGallery of fixed width
 * cardWidth, spaced 12dp apart. When a fling ends, the row snaps to an item.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.utils.getFractionOfScreenWidth
import net.quamera.customer.views.compose.HorizontalGallery

@Composable
fun GalleryWithTitle(
    params: GalleryWithTitleParams,
    modifier: Modifier = Modifier,
    cardWidth: Dp = getFractionOfScreenWidth(1.3F),
) {
    // The row and its snap fling behavior share this state, so snapping follows the row's real
    // scroll position.
    val state = rememberLazyListState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = params.label,
            style = QuameraTheme.typography.headingM,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp)
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            flingBehavior = rememberSnapFlingBehavior(state)
        ) {
            // This lambda's params hides the function's params and holds one
            // HorizontalGalleryParams. An empty items list leaves only the title.
            items(params.items) { params ->
                HorizontalGallery(
                    params = params,
                    modifier = Modifier.width(cardWidth)
                )
            }
        }
    }
}
