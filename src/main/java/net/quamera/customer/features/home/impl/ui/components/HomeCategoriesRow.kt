/*
 * Draws a sideways row of category icons with labels that wraps around, so it seems endless in
 * both directions. HomeCategoriesRow builds a LazyRow of Int.MAX_VALUE slots and maps each slot
 * back to a category by modulo. HomeCategoryItem draws one fixed-width entry and sends taps to the
 * caller's callback.
 */
package net.quamera.customer.features.home.impl.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.customer.features.home.impl.ui.model.HomeCategoryParams

/**
 * Item width in dp, used both for each item and as the base of the start offset.
 */
private const val CategoryItemWidth = 84
/**
 * Integer division happens before the dp conversion: 84 / 3 gives 28 dp.
 */
private const val CategoryVisibleFraction = 3
/**
 * With 5 categories the start index is 5 * 1000 = 5000, and 5000 % 5 = 0, so the first category
 * sits at the start.
 */
private const val InfiniteScrollLoops = 1000

@Composable
internal fun HomeCategoriesRow(
    categories: ImmutableList<HomeCategoryParams>,
    onCategoryClick: (HomeCategoryParams) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning here keeps the modulo below from dividing by zero.
    if (categories.isEmpty()) return

    val density = LocalDensity.current
    val listState = rememberLazyListState()
    // Start offset of a third of an item width, so the previous item partly shows
    val scrollOffset = with(density) { (CategoryItemWidth / CategoryVisibleFraction).dp.roundToPx() }

    // Jump far into the virtually endless list so it can be scrolled both ways
    LaunchedEffect(categories.size) {
        // The effect is keyed on the count only, so it runs again when the number of categories
        // changes but not when items change at the same size.
        listState.scrollToItem(index = categories.size * InfiniteScrollLoops, scrollOffset = -scrollOffset)
    }

    LazyRow(
        modifier = modifier,
        state = listState,
    ) {
        // Slot index modulo the category count picks the entry: slot 5001 with 5 categories shows
        // category 1.
        items(Int.MAX_VALUE) { index ->
            val category = categories[index % categories.size]
            // The click passes on the category resolved for this slot.
            HomeCategoryItem(category) { onCategoryClick(category) }
        }
    }
}


@Composable
internal fun HomeCategoryItem(
    category: HomeCategoryParams,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .width(CategoryItemWidth.dp)
            .noRippleClickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(space = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ImageFromSource(
            source = ImageSource.Url(url = category.iconUrl ?: ""),
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
        )
        // Setting minLines equal to maxLines keeps every label two lines tall, so icons line up
        // across items.
        Text(
            text = category.name,
            style = QuameraTheme.typography.labelM,
            color = QuameraTheme.colors.contentWhite,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
        )
    }
}
