/*
 * Renders a full-width row holding a filters button and a sort button, both driven by one
 * FiltersAndSortParams value, and mirrors the params' filtersActive flag into a custom semantics
 * property so UI tests can read it. The flag picks the filters button color: Sea when true, Gray
 * when false. The sortTitle labels the sort button, and the two callbacks run on clicks.
 */
package net.quamera.customer.views.compose.explore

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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.views.FiltersAndSortParams

// Semantics property exposing whether filters are currently active.
val FiltersActiveKey = SemanticsPropertyKey<Boolean>("FiltersActive")
/**
 * Delegating to FiltersActiveKey means that setting this property inside a semantics block stores
 * the Boolean under that key, where tests can find it.
 */
var SemanticsPropertyReceiver.filtersActive by FiltersActiveKey

/**
 * The body runs inside with(params), so filtersActive, sortTitle and the callbacks are read from
 * params without qualification.
 */
@Composable
fun FiltersAndSort(
    params: FiltersAndSortParams,
    modifier: Modifier = Modifier,
) = with(params) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        PrimaryButton(
            content = ActionButtonParams.Content.TextWithIconLeft(
                stringResource(R.string.filters),
                IconParams(iconId = R.drawable.control_filter_notification_off),
            ),
            color = if (filtersActive) ActionButtonParams.PrimaryColor.Sea
            else ActionButtonParams.PrimaryColor.Gray,
            size = ActionButtonParams.Size.Medium,
            modifier = Modifier
                .testTag("filters_and_sort_filters_button")
                .semantics { filtersActive = this@with.filtersActive },
            onClick = { onFiltersClicked() }
        )
        // The sort button stays Gray in every state, and its label is the caller's sortTitle text
        // rather than a string resource.
        PrimaryButton(
            content = ActionButtonParams.Content.TextWithIconRight(
                text = sortTitle,
                icon = IconParams(iconId = R.drawable.control_chevron_down_small),
            ),
            color = ActionButtonParams.PrimaryColor.Gray,
            size = ActionButtonParams.Size.Medium,
            modifier = Modifier.testTag("filters_and_sort_sort_by_button"),
            onClick = { onSortClicked() }
        )
    }
}

/**
 * Stacks the inactive state and then the active state 16dp apart, so both filter button colors
 * show side by side.
 */
@Preview
@Composable
private fun FilersAndSortPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        FiltersAndSort(
            params = FiltersAndSortParams(
                filtersActive = false,
                sortTitle = "Sort by: Recommended",
                onFiltersClicked = {},
                onSortClicked = {},
            ),
        )
        FiltersAndSort(
            params = FiltersAndSortParams(
                filtersActive = true,
                sortTitle = "Sort by: Recommended",
                onFiltersClicked = {},
                onSortClicked = {},
            ),
        )
    }
}
