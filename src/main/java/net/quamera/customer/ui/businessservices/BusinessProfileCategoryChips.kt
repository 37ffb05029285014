/*
 * Draws a horizontal strip of category chips that scrolls, optionally preceded by a search chip
 * that stays fixed in place. The selected chip's position is read from the params and drives an
 * effect that scrolls the list to it whenever the list or the selection changes. The strip's
 * measured height is kept in local state so that a narrow gradient can be laid over the list's
 * start edge next to the search chip. Each chip is drawn by the shared Chips component with one
 * fixed style.
 */
package net.quamera.customer.ui.businessservices

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.animateScrollToItemCentered
import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.textResource

/**
 * onClick receives the chip's position in params.chipsParams, not its id.
 */
@Composable
fun CategoryChips(
    params: CategoryChipsParams,
    onSearchClick: () -> Unit,
    onClick: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the scroll position survives recomposition.
    val categoryChipsListState: LazyListState = rememberLazyListState()
    // Gives -1 when no chip is selected, and the first match when several are. In the preview, the
    // chip with id 1 gives index 1.
    val selectedCategoryIndex = params.chipsParams.indexOfFirst { it.selected }
    // Height in pixels, read after layout. It starts at 0 so the overlay stays hidden until a real
    // measurement arrives.
    var categoryChipsRowHeight by remember { mutableIntStateOf(0) }
    val density = LocalDensity.current

    // Restarts whenever the list or the selected index changes. When the index is -1, the indices
    // check fails and no scroll happens.
    LaunchedEffect(params.chipsParams, selectedCategoryIndex) {
        // scroll to selected category
        if (selectedCategoryIndex in params.chipsParams.indices) {
            categoryChipsListState.animateScrollToItemCentered(index = selectedCategoryIndex)
        }
    }

    // The search chip sits outside the LazyRow and so never scrolls. The Box takes the rest of the
    // width through weight.
    Row(modifier = modifier) {
        if (params.showSearchChip) {
            // Matches the 16dp start padding that the list uses when there is no search chip.
            Spacer(modifier = Modifier.width(16.dp))

            CategoryChip(
                startIcon = R.drawable.control_search,
                onClick = onSearchClick
            )
        }

        Box(
            modifier = Modifier.weight(1f)
        ) {
            // The start padding drops to 12dp beside the search chip, which matches the 12dp gap
            // between chips.
            LazyRow(
                state = categoryChipsListState,
                contentPadding = PaddingValues(start = if (params.showSearchChip) 12.dp else 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .onGloballyPositioned {
                        // Every layout pass writes the height, and a changed value recomposes the
                        // overlay.
                        categoryChipsRowHeight = it.size.height
                    }
            ) {
                // Keys come from item.id and must be unique, because LazyRow throws on duplicate
                // keys.
                itemsIndexed(
                    items = params.chipsParams,
                    key = { _, item -> item.id }
                ) { index, item ->
                    CategoryChip(
                        text = item.text.asString(),
                        selected = item.selected,
                        onClick = {
                            onClick(index)
                        }
                    )
                }
            }

            // Needs both the search chip and a measured height. Otherwise the overlay would have
            // zero height.
            if (params.showSearchChip && categoryChipsRowHeight > 0) {
                // Drawn after the LazyRow and aligned to its start, so this 12dp gradient from the
                // background colour to transparent lies on top of chips that scroll under it.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .width(12.dp)
                        .height(with(density) {
                            // Converts the measured pixels to dp with the current density.
                            categoryChipsRowHeight.toDp()
                        })
                        .background(
                            brush = Brush.horizontalGradient(
                                colorStops = arrayOf(
                                    0f to QuameraTheme.colors.backgroundPrimary,
                                    1f to QuameraTheme.colors.transparent
                                )
                            )
                        )
                )
            }
        }
    }
}

/**
 * Shows text, an icon, or both. Both are nullable.
 */
@Composable
private fun CategoryChip(
    text: String? = null,
    @DrawableRes startIcon: Int? = null,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    Chips(
        params = ChipsParams(
            text = text,
            startIconId = startIcon,
            color = ChipsParams.Color.White,
            size = ChipsParams.Size.Medium,
            shape = ChipsParams.Shape.Pill,
            selected = selected,
            onClick = onClick
        ),
        modifier = Modifier.shadow(
            elevation = when {
                // Selected chips get no shadow and the others get 1dp. The 30dp rounded shape
                // makes the shadow follow the pill outline.
                selected -> 0.dp
                else -> 1.dp
            },
            shape = RoundedCornerShape(30.dp)
        )
    )
}

/**
 * Shows the search chip with the second of three categories selected.
 */
@Composable
private fun CategoryChipsPreview() {
    CategoryChips(
        modifier = Modifier.padding(16.dp),
        params = CategoryChipsParams(
            showSearchChip = true,
            chipsParams = listOf(
                CategoryChipParams(
                    id = 0,
                    text = "Popular services".textResource(),
                    selected = false
                ),
                CategoryChipParams(
                    id = 1,
                    text = "Manicure".textResource(),
                    selected = true
                ),
                CategoryChipParams(
                    id = 2,
                    text = "Pedicure".textResource(),
                    selected = false
                ),
            ).toImmutableList()
        ),
        onSearchClick = {},
        onClick = {}
    )
}
