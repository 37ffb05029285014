/*
 * Renders a horizontally scrolling row of filter chips, each drawn as a PrimaryButton whose
 * content, size, color and click handler come from its FilterChipParams. The row reports its item
 * count and each chip its index for accessibility, and a chip's selected flag, when set, becomes
 * its semantic selected state. A preview builds two sample chips.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import net.quamera.common.ui.accessibility.horizontalListItemSemantics
import net.quamera.common.ui.accessibility.horizontalListSemantics
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

@Composable
fun ExploreFilterChips(
    chips: ImmutableList<FilterChipParams>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    spacing: Dp = 12.dp,
) {
    // The state parameter defaults to a remembered LazyListState, so scroll position survives
    // recomposition, while a caller may hoist it to control scrolling. The 16dp content padding
    // insets only the first and last chips, and spacing applies between neighbours.
    LazyRow(
        modifier = modifier
            .horizontalListSemantics(itemCount = chips.size)
            .fillMaxWidth(),
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // Each chip's index pairs with the row's itemCount, so assistive tools can announce a
        // position such as item 2 of 2.
        itemsIndexed(items = chips) { index, chip ->
            PrimaryButton(
                modifier = Modifier
                    .horizontalListItemSemantics(index = index)
                    .semantics {
                        // A null flag leaves the selected property unset, so the chip is not
                        // described as selected or unselected; only an explicit true or false is
                        // reported.
                        chip.selected?.let {
                            selected = it
                        }
                    },
                content = chip.content,
                size = chip.size,
                color = chip.color,
                onClick = chip.onClick
            )
        }
    }
}

@Composable
private fun ExploreFilterChipsPreview() {
    // The first chip omits selected, leaving it null, and the second sets it to true, covering
    // both cases; size is not passed here.
    ExploreFilterChips(
        chips = persistentListOf(
            FilterChipParams(
                content = ActionButtonParams.Content.TextWithIconRight(
                    "Distance",
                    IconParams(R.drawable.control_chevron_down_small)
                ),
                color = ActionButtonParams.PrimaryColor.Gray,
                onClick = {}
            ),
            FilterChipParams(
                content = ActionButtonParams.Content.TextWithIconLeft(
                    "Special offers",
                    IconParams(R.drawable.misc_promo)
                ),
                color = ActionButtonParams.PrimaryColor.Sea,
                onClick = {},
                selected = true
            )
        )
    )
}
