/*
 * Shows the explore filters as a bottom sheet of selectable chips and sends every user gesture to
 * FiltersViewModel as a FiltersIntent. FiltersScreen holds the state side: it collects uiState,
 * and it turns one-shot FiltersSideEffect events into navigation. FiltersContent is stateless and
 * only reads FiltersState and raises callbacks, so it can also be driven by preview states.
 * Selection changes happen in the view model, and this code only reflects state.selected back onto
 * the chips and the Clear button.
 */
package net.quamera.customer.features.explore.impl.filters.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.accessibility.sectionHeading
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator

/**
 * The view model comes from Hilt by default, and a caller may pass one in instead.
 */
@Composable
internal fun FiltersScreen(
    viewModel: FiltersViewModel = hiltViewModel(),
) {
    val navigator = currentComposeNavigator

    // System back sends the same DismissClick intent as the sheet's dismiss button, so the view
    // model decides how both ways of closing behave instead of the press popping the screen
    // directly.
    BackHandler { viewModel.onAction(FiltersIntent.DismissClick) }

    // Side effects are events rather than state, so each emission navigates once. NavigateBack
    // just leaves, and FinishWithResult hands sideEffect.result back through the navigator.
    ObserveAsEvents(flow = viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            FiltersSideEffect.NavigateBack -> navigator.back()
            is FiltersSideEffect.FinishWithResult -> navigator.finishWithResult(sideEffect.result)
        }
    }

    // The state is collected only while the lifecycle is at least started, and the delegate makes
    // each new FiltersState recompose the content.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    FiltersContent(
        state = state,
        onFilterClick = { viewModel.onAction(FiltersIntent.FilterClick(it)) },
        onClearClick = { viewModel.onAction(FiltersIntent.ClearClick) },
        onSeeResultsClick = { viewModel.onAction(FiltersIntent.SeeResultsClick) },
        onDismissClick = { viewModel.onAction(FiltersIntent.DismissClick) },
    )
}

@Composable
private fun FiltersContent(
    state: FiltersState,
    onFilterClick: (ExploreFilter) -> Unit,
    onClearClick: () -> Unit,
    onSeeResultsClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    Sheet(
        sheetHeaderParams = SheetHeaderParams(
            type = SheetHeaderParams.Type.Dismiss(onClick = onDismissClick),
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp),
        ) {
            Text(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .sectionHeading(),
                text = stringResource(R.string.filters),
                style = QuameraTheme.typography.headingL,
                color = QuameraTheme.colors.contentPrimary,
            )
            Text(
                modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
                text = stringResource(R.string.filter_by),
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentSecondary,
            )
            // weight(1f) gives the chip area all the column height left after the headings and the
            // button row, which keeps the buttons at the bottom. Chips wrap onto new lines with
            // 12dp gaps in both directions.
            FlowRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // One chip is drawn per entry in state.available, in list order. A chip shows as
                // selected when its filter is in state.selected, and a click only reports
                // chip.filter, so toggling is left to the view model.
                state.available.forEach { chip ->
                    Chips(
                        modifier = Modifier.testTag(chip.testTag),
                        params = ChipsParams(
                            text = stringResource(chip.textRes),
                            startIcon = chip.iconRes,
                            color = ChipsParams.Color.White,
                            size = ChipsParams.Size.Large,
                            selected = chip.filter in state.selected,
                            onClick = { onFilterClick(chip.filter) },
                        ),
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Clear is enabled only when something is selected; for example, an empty selected
                // set disables it. See results has no enabled flag, so it is always enabled.
                SecondaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("explore_filters_dialog_clear_button"),
                    text = stringResource(R.string.clear),
                    enabled = state.selected.isNotEmpty(),
                    onClick = onClearClick,
                )
                PrimaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("explore_filters_dialog_see_results_button"),
                    text = stringResource(R.string.see_results),
                    onClick = onSeeResultsClick,
                )
            }
        }
    }
}

/**
 * Each state from FiltersPreviewStateProvider is rendered with no-op callbacks, so the layout can
 * be shown without a view model or navigator.
 */
@Composable
private fun FiltersContentPreview(
    @PreviewParameter(provider = FiltersPreviewStateProvider::class) state: FiltersState,
) {
    FiltersContent(
        state = state,
        onFilterClick = {},
        onClearClick = {},
        onSeeResultsClick = {},
        onDismissClick = {},
    )
}
