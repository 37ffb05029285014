/*
 * Draws a full-width row of two medium primary buttons, a filters button and a sort button, 12 dp
 * apart. Each button passes its click to a callback from FiltersAndSortParams. The composable
 * keeps no state of its own. The filters button colour and the sort label come straight from
 * params, so the caller must pass new params to change them.
 */
package net.quamera.customer.views

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.ActionButtonParams.PrimaryColor
import net.quamera.common.ui.buttons.ActionButtonParams.Size
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

@Composable
fun FiltersAndSort(
    params: FiltersAndSortParams,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = spacedBy(12.dp)
    ) {
        // The filters button shows its text from string resources with an icon on the left. It is
        // Sea when filtersActive is true and Gray otherwise.
        PrimaryButton(
            content = ActionButtonParams.Content.TextWithIconLeft(
                text = stringResource(R.string.filters),
                icon = IconParams(R.drawable.control_filter_notification_off),
            ),
            color = if (!params.filtersActive) PrimaryColor.Gray else PrimaryColor.Sea,
            size = Size.Medium,
        ) {
            params.onFiltersClicked()
        }
        // The sort button shows params.sortTitle exactly as given, with a chevron on the right,
        // and stays Gray in every state.
        PrimaryButton(
            content = ActionButtonParams.Content.TextWithIconRight(
                text = params.sortTitle,
                icon = IconParams(R.drawable.control_chevron_down_small),
            ),
            color = PrimaryColor.Gray,
            size = Size.Medium,
        ) {
            params.onSortClicked()
        }
    }
}

@Composable
@Preview
private fun FilersAndSortPreview() {
    // The preview stacks the inactive and active filter states 16 dp apart so their colours can be
    // compared.
    Column(verticalArrangement = spacedBy(16.dp)) {
        FiltersAndSort(
            params = FiltersAndSortParams(
                filtersActive = false,
                onFiltersClicked = {},
                sortTitle = "Sort by: Recommended",
                onSortClicked = {},
            ),
        )
        FiltersAndSort(
            params = FiltersAndSortParams(
                filtersActive = true,
                onFiltersClicked = {},
                sortTitle = "Sort by: Recommended",
                onSortClicked = {},
            ),
        )
    }
}
