/*
 * Draws a heading followed by a horizontally scrolling row of selectable treatment chips, and
 * passes the tapped chip's treatment to a click callback. The caller owns the LazyListState, so
 * the scroll position is kept outside this composable. A LaunchedEffect keyed on the chip list
 * scrolls that shared state each time a different list arrives. The row's accessibility semantics
 * get the chip count, and each chip gets its index for both its semantics and its test tag. Two
 * previews feed a fixed three-item list, with and without a selection.
 */
package net.quamera.customer.features.explore.impl.ui.treatments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import net.quamera.common.ui.accessibility.horizontalListItemSemantics
import net.quamera.common.ui.accessibility.horizontalListSemantics
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.accessibility.sectionHeading
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.animateScrollToItemCentered
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.search.model.Treatment

@Composable
internal fun RecommendedTreatmentsRow(
    chips: ImmutableList<TreatmentChipParams>,
    rowState: LazyListState,
    onTreatmentClick: (Treatment) -> Unit,
    mutedLabel: Boolean,
    modifier: Modifier = Modifier,
) {
    // One mutedLabel flag switches style and colour together: true gives the secondary-coloured
    // label style, false gives the primary-coloured heading style.
    val labelStyle = if (mutedLabel) {
        QuameraTheme.typography.labelM
    } else {
        QuameraTheme.typography.headingS
    }
    val labelColor = if (mutedLabel) {
        QuameraTheme.colors.contentSecondary
    } else {
        QuameraTheme.colors.contentPrimary
    }
    val rowTitle = stringResource(R.string.popular_services)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("recommended_treatments_row"),
    ) {
        Text(
            text = rowTitle,
            style = labelStyle,
            color = labelColor,
            modifier = Modifier
                .padding(16.dp)
                .sectionHeading(),
        )
        // The row semantics get chips.size, which matches the indexes handed to each chip below.
        LazyRow(
            state = rowState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.horizontalListSemantics(chips.size),
        ) {
            // Items are keyed by treatment id, so chips keep their identity when the list is
            // reordered. Ids must be unique within chips, because lazy list keys may not repeat.
            itemsIndexed(
                items = chips,
                key = { _, params -> params.treatment.id },
            ) { index, params ->
                TreatmentChip(
                    name = params.treatment.name,
                    selected = params.selected,
                    onClick = { onTreatmentClick(params.treatment) },
                    index = index,
                )
            }
        }
    }
    // Center the first selected chip, or the first chip when none is selected.
    LaunchedEffect(chips) {
        // indexOfFirst returns -1 when nothing is selected, and coerceAtLeast turns that into 0.
        // With selectedId = 3 in the preview list the target is 2. With null it is -1, which
        // becomes 0.
        val target = chips.indexOfFirst { it.selected }.coerceAtLeast(0)
        rowState.animateScrollToItemCentered(target)
    }
}

/** One treatment chip, tagged with its position in the row. */
@Composable
private fun TreatmentChip(
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
    index: Int,
) {
    // The test tag joins the shared prefix with the position, so the third chip is tagged with the
    // prefix followed by 2.
    Chips(
        text = name,
        selected = selected,
        onClick = onClick,
        modifier = Modifier
            .testTag(RecommendedTreatmentsTestTags.CHIP_PREFIX + index)
            .horizontalListItemSemantics(index = index),
    )
}

@Preview(showBackground = true)
@Composable
private fun RecommendedTreatmentsRowPreviewNoneSelected() {
    RecommendedTreatmentsRow(
        chips = previewTreatmentChips(selectedId = null),
        rowState = rememberLazyListState(),
        onTreatmentClick = {},
        mutedLabel = false,
    )
}

@Preview(showBackground = true)
@Composable
private fun RecommendedTreatmentsRowPreviewThirdSelected() {
    // Selecting id 3 marks the last chip, so the effect centres index 2.
    RecommendedTreatmentsRow(
        chips = previewTreatmentChips(selectedId = 3),
        rowState = rememberLazyListState(),
        onTreatmentClick = {},
        mutedLabel = false,
    )
}

/**
 * A chip is selected only when its id equals selectedId, so null selects none and an unknown id
 * also selects none.
 */
private fun previewTreatmentChips(selectedId: Int?): ImmutableList<TreatmentChipParams> =
    listOf(
        Treatment(id = 1, name = "Manicure"),
        Treatment(id = 2, name = "Pedicure"),
        Treatment(id = 3, name = "Haircut"),
    )
        .map { TreatmentChipParams(treatment = it, selected = selectedId == it.id) }
        .toImmutableList()
