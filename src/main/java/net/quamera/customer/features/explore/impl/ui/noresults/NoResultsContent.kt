/*
 * Builds the explore screen's empty state as lazy-list items, plus the button that expands or
 * collapses the category list. noResultsContent takes everything from NoResultsParams and keeps no
 * state of its own. Clicks go straight to the caller's lambdas, so the toggle changes the UI only
 * when the caller supplies new params. Items come in a fixed order: card, label, one item per tile
 * row, then the toggle, and each later group is skipped when its condition fails.
 */
package net.quamera.customer.features.explore.impl.ui.noresults

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R

/**
 * Stable keys keep each item's identity across recompositions, and each key is also used as its
 * contentType so items of the same kind can reuse compositions.
 */
private const val KeyNoResultsCard = "no_results_card"
private const val KeyCategoriesLabel = "no_results_categories_label"
private const val KeyCategoryRowPrefix = "no_results_category_row_"
private const val KeyCategoriesToggle = "no_results_categories_toggle"

/**
 * Adds the "no results" empty state to the list as a sequence of [LazyListScope.item]s:
 * the no-results card, then (if any) the category rows and the optional show/hide toggle.
 */
fun LazyListScope.noResultsContent(
    params: NoResultsParams,
    onScoringInfoClick: () -> Unit,
    onCategoryClick: (categoryId: Int) -> Unit,
    onCategoriesToggleClick: () -> Unit,
) {
    item(key = KeyNoResultsCard, contentType = KeyNoResultsCard) {
        NoResultsCard(
            treatmentName = params.treatmentName,
            onScoringInfoClick = onScoringInfoClick,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // The spacer lives inside the card's item, so the gap scrolls and is keyed together with
        // the card.
        Spacer(modifier = Modifier.height(40.dp))
    }

    // With no category rows, neither the label nor the toggle is added, even if
    // categoriesToggleVisible is true.
    if (params.categoryRows.isEmpty()) return

    item(
        key = KeyCategoriesLabel,
        contentType = KeyCategoriesLabel,
    ) {
        Text(
            text = stringResource(R.string.explore_categories_label),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }

    // Keys come from position, so the third row gets no_results_category_row_2 whatever its tiles
    // are, and every row shares the prefix as contentType.
    params.categoryRows.forEachIndexed { index, row ->
        item(
            key = KeyCategoryRowPrefix + index,
            contentType = KeyCategoryRowPrefix,
        ) {
            CategoryTileRow(
                tiles = row,
                onTileClick = onCategoryClick,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // The toggle appears only when rows exist and this flag is set.
    if (!params.categoriesToggleVisible) return

    item(
        key = KeyCategoriesToggle,
        contentType = KeyCategoriesToggle,
    ) {
        CategoriesToggle(
            expanded = params.categoriesExpanded,
            onClick = onCategoriesToggleClick,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
    }
}

/**
 * Shows the collapse text with an up chevron when expanded, and the expand text with a down
 * chevron otherwise. The Box pins the button to the top start of the area set by the caller's
 * modifier.
 */
@Composable
private fun CategoriesToggle(
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        TertiaryButton(
            content = ActionButtonParams.Content.TextWithIconRight(
                text = stringResource(
                    if (expanded) {
                        R.string.explore_categories_button_collapse
                    } else {
                        R.string.explore_categories_button_expand
                    }
                ),
                icon = IconParams(
                    iconId = if (expanded) {
                        R.drawable.control_chevron_up_small
                    } else {
                        R.drawable.control_chevron_down_small
                    }
                ),
            ),
            color = ActionButtonParams.TertiaryColor.Sea,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .testTag("explore_no_results_categories_toggle"),
            onClick = onClick,
        )
    }
}
