/*
 * Renders a titled row of treatment filter chips inside a lazy list item, then scrolls that row
 * toward a chosen chip. Content draws the label and the chips through the fragment's scope, where
 * SectionLabel is defined. It then launches a remembered ScrollToTreatmentEffect keyed on the
 * treatments list, so the scroll reruns whenever that list changes. Nothing is drawn and nothing
 * is scrolled when the list is empty.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.views.compose.explore.ExploreFilterChips
import net.quamera.customer.views.compose.explore.FilterChipParams

internal class RecommendedTreatmentsRowItem(
    private val treatments: ImmutableList<FilterChipParams>,
    private val fragment: ExploreFragment,
    private val isNoResults: Boolean,
    private val listState: LazyListState,
    private val treatmentIndexToScrollTo: Int,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The scroll effect sits inside this check too, so an empty list never starts a scroll to
        // treatmentIndexToScrollTo.
        if (treatments.isNotEmpty()) {
            with(fragment) {
                // Label and chips both get traversal index -1, placing them ahead of
                // default-indexed siblings. The isNoResults flag switches the label between labelM
                // with contentSecondary and headingS with contentPrimary.
                SectionLabel(
                    label = stringResource(R.string.popular_services),
                    modifier = Modifier
                        .semantics(properties = RecommendedTreatmentsTitleSemantics)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(vertical = 16.dp),
                    style = if (isNoResults) QuameraTheme.typography.labelM else QuameraTheme.typography.headingS,
                    color = if (isNoResults) QuameraTheme.colors.contentSecondary else QuameraTheme.colors.contentPrimary,
                )
                ExploreFilterChips(
                    filterChipsList = treatments,
                    modifier = Modifier.semantics(properties = RecommendedTreatmentsListSemantics),
                    listState = listState,
                    contentPadding = 8.dp,
                )
            }
            // Remembered on listState and the index, so a new effect object is built only when
            // either of them changes. LaunchedEffect restarts only on a new treatments value, so a
            // changed index with the same treatments does not scroll again.
            val effects = remember(listState, treatmentIndexToScrollTo) {
                ScrollToTreatmentEffect(
                    listState = listState,
                    treatmentIndexToScrollTo = treatmentIndexToScrollTo,
                )
            }
            LaunchedEffect(key1 = treatments, block = effects)
        }
    }
}
