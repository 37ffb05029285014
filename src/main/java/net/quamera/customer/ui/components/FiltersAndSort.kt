package net.quamera.customer.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.textResource

/**
 * A semantic property key to indicate whether filters are currently active.
 */
val FiltersActiveKey = SemanticsPropertyKey<Boolean>("FiltersActive")

/**
 * A semantic property extension to read and write the active state of filters.
 */
var SemanticsPropertyReceiver.filtersActive by FiltersActiveKey

/**
 * A composable component that displays filter and sort options.
 * It optionally includes a "Filters" button with an active state indicator, followed by a "Sort by" button.
 *
 * @param params The [FiltersAndSortParams] containing the configuration for the component.
 * @param onFiltersClick A lambda to be invoked when the "Filters" button is clicked.
 * @param onSortClick A lambda to be invoked when the "Sort by" button is clicked.
 * @param modifier An optional [Modifier] to be applied to the root composable.
 */
@Composable
fun FiltersAndSort(
    params: FiltersAndSortParams,
    onFiltersClick: () -> Unit,
    onSortClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is chained after the caller's modifier, so the row always takes the full width
    // it is given.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // With the button hidden, the sort button becomes the first child. spacedBy adds gaps only
        // between children, so no leading space remains.
        if (params.showFiltersButton) {
            PrimaryButton(
                content = ActionButtonParams.Content.TextWithIconLeft(
                    text = stringResource(R.string.filters),
                    icon = IconParams(R.drawable.control_filter_notification_off),
                ),
                modifier = Modifier
                    .testTag("filters_and_sort_filters_button")
                    .semantics {
                        // The custom key is written in both states so tests can assert either
                        // value. Selected is set only when active, so an inactive button carries
                        // no selected state at all.
                        filtersActive = params.filtersActive
                        if (params.filtersActive) selected = true
                    },
                color = if (params.filtersActive) {
                    // Sea is the only visible cue that filters are applied and must change
                    // together with the semantics above.
                    ActionButtonParams.PrimaryColor.Sea
                } else {
                    ActionButtonParams.PrimaryColor.Gray
                },
                size = ActionButtonParams.Size.Medium,
                onClick = onFiltersClick,
            )
        }
        // The sort button is always shown and never changes color. Its label comes from params
        // rather than a fixed string resource.
        PrimaryButton(
            content = ActionButtonParams.Content.TextWithIconRight(
                text = params.sortTitle.asString(),
                icon = IconParams(R.drawable.control_chevron_down_small),
            ),
            modifier = Modifier
                .testTag("filters_and_sort_sort_by_button"),
            color = ActionButtonParams.PrimaryColor.Gray,
            size = ActionButtonParams.Size.Medium,
            onClick = onSortClick,
        )
    }
}

/**
 * A preview composable to demonstrate the different states of the [FiltersAndSort] component.
 */
@Preview
@Composable
private fun FilersAndSortPreview() {
    // The three previews cover inactive, active and hidden filters.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        FiltersAndSort(
            params = FiltersAndSortParams(
                filtersActive = false,
                sortTitle = textResource("Sort by: Recommended"),
            ),
            onFiltersClick = { },
            onSortClick = { },
        )

        FiltersAndSort(
            params = FiltersAndSortParams(
                filtersActive = true,
                sortTitle = textResource("Sort by: Recommended"),
            ),
            onFiltersClick = { },
            onSortClick = { },
        )

        // With the filters button hidden, filtersActive has no effect on what is drawn.
        FiltersAndSort(
            params = FiltersAndSortParams(
                filtersActive = false,
                sortTitle = textResource("Sort by: Recommended"),
                showFiltersButton = false,
            ),
            onFiltersClick = { },
            onSortClick = { },
        )
    }
}
