/*
 * Renders a section label and a horizontal row of recommended treatment buttons, then scrolls that
 * row to center a chosen treatment. The label's style depends on whether the surrounding list has
 * no results. The row's scroll position lives in the caller-supplied list state, so it survives
 * recompositions of this item.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.animateScrollToItemCentered
import net.quamera.customer.R

internal class RecommendedTreatmentsItem(
    private val treatments: List<ActionButtonParams>,
    private val fragment: ExploreFragment,
    private val isNoResults: Boolean,
    private val listState: LazyListState,
    private val treatmentIndexToScrollTo: Int,
) {
    @Composable
    fun LazyItemScope.Content() {
        // With an empty list nothing is emitted, including the scroll effect below.
        if (treatments.isNotEmpty()) {
            fragment.SectionLabel(
                text = stringResource(R.string.popular_services),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 16.dp),
                textStyle = if (isNoResults) QuameraTheme.typography.labelM else QuameraTheme.typography.headingS,
                color = if (isNoResults) QuameraTheme.colors.contentSecondary else QuameraTheme.colors.contentPrimary
            )
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(treatments) {
                    ActionButton(it)
                }
            }

            // Keyed on the treatments list, so the scroll reruns when the list changes but not
            // when only treatmentIndexToScrollTo changes; for example, a new list with index 3
            // centers the fourth button.
            LaunchedEffect(treatments) {
                listState.animateScrollToItemCentered(treatmentIndexToScrollTo)
            }
        }
    }
}
