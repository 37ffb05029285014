/*
 * Shows a bottom sheet where the user picks a sort order. SortScreen gets its SortViewModel from
 * Hilt and sends back presses, option clicks and dismiss clicks to it as SortIntent values. It
 * collects the view model's uiState for rendering and handles its side effects by navigating.
 * SortContent is stateless and draws only from the SortState and callbacks it is given, so the
 * preview can drive it with fixed states.
 */
package net.quamera.customer.features.explore.impl.sort.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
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
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator

@Composable
internal fun SortScreen(viewModel: SortViewModel = hiltViewModel()) {
    // Read once here so the side-effect handler below can navigate with it.
    val navigator = currentComposeNavigator
    // The system back press sends the same DismissClick as the Done header and the outside tap, so
    // all three dismiss paths reach the view model the same way.
    BackHandler { viewModel.onAction(SortIntent.DismissClick) }

    // Navigation happens only in reply to view-model side effects: FinishWithResult hands the
    // effect's result to the navigator, while NavigateBack goes back without one.
    ObserveAsEvents(viewModel.sideEffect) { effect ->
        when (effect) {
            is SortSideEffect.FinishWithResult -> navigator.finishWithResult(effect.result)
            SortSideEffect.NavigateBack -> navigator.back()
        }
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes from the latest value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    SortContent(
        state = state,
        onOptionClick = { viewModel.onAction(SortIntent.OptionClick(it)) },
        onDismissClick = { viewModel.onAction(SortIntent.DismissClick) },
    )
}

@Composable
private fun SortContent(
    state: SortState,
    onOptionClick: (SearchSortOrder) -> Unit,
    onDismissClick: () -> Unit,
) {
    Sheet(
        sheetHeaderParams = SheetHeaderParams(type = SheetHeaderParams.Type.Done(onClick = onDismissClick)),
        outsideClicked = onDismissClick,
    ) {
        // navigationBarsPadding keeps the last option clear of the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 24.dp),
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp)
                    .sectionHeading(),
                text = stringResource(R.string.sort_by),
                style = QuameraTheme.typography.headingL,
                color = QuameraTheme.colors.contentPrimary,
            )

            // selectableGroup groups the radios for accessibility services.
            Column(Modifier.selectableGroup()) {
                // A radio shows as selected when its sortOrder equals state.selected; if nothing
                // matches, none is selected. The divider is hidden only for options equal to the
                // last one, so with three options, lines show under the first two. An empty list
                // renders no rows and never reaches last().
                state.options.forEach { option ->
                    ListingBasicRadio(
                        modifier = Modifier
                            .testTag(option.testTag)
                            .padding(horizontal = 16.dp),
                        params = ListingBasicRadioParams(
                            radioParams = RadioParams(
                                selected = option.sortOrder == state.selected,
                                onClick = { onOptionClick(option.sortOrder) },
                            ),
                            label = stringResource(option.labelRes),
                            bottomLineVisible = option != state.options.last(),
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Renders SortContent once for each state from SortPreviewStateProvider, with no-op callbacks.
 */
@Composable
private fun SortContentPreview(
    @PreviewParameter(provider = SortPreviewStateProvider::class)
    state: SortState,
) {
    SortContent(
        state = state,
        onOptionClick = {},
        onDismissClick = {},
    )
}
