/*
 * Renders a birthday date-picker dialog and connects it to its view model. BirthdayDialogScreen
 * collects the view model's UI state, turns every user gesture into a BirthdayDialogIntent passed
 * to onAction, and answers one-off side effects with a navigator call. BirthdayDialogContent is
 * stateless: it takes the state and callbacks and lays out a title, three selector columns, an
 * animated adult alert and Cancel/Save buttons. The order of the day and month columns comes from
 * the state. SelectorColumn draws nothing for a column whose label list is empty.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.pickers.Selector
import net.quamera.common.ui.pickers.SelectorParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.features.birthdaydialog.impl.ui.model.SelectorUiState
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.ui.components.dialog.ScreenDialog
import net.quamera.shared.ui.components.layout.Screen

@Composable
internal fun BirthdayDialogScreen(viewModel: BirthdayDialogViewModel = hiltViewModel()) {
    // The navigator is read once here so that the side-effect handler below can call it outside
    // the composable layout code.
    val navigator = currentComposeNavigator
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // changes made in the background reach the UI on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Each side-effect kind maps to exactly one navigator call. FinishWithResult hands its result
    // payload back to the caller, and NavigateBack simply pops, so a new effect type needs its own
    // branch here.
    ObserveAsEvents(flow = viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            is BirthdayDialogSideEffect.FinishWithResult -> navigator.finishWithResult(sideEffect.result)
            BirthdayDialogSideEffect.NavigateBack -> navigator.back()
        }
    }

    // Both dismissing the dialog and tapping Cancel send BackClick, so the view model alone
    // decides how the dialog closes. The selector callbacks forward the index the user picked,
    // wrapped in the matching intent.
    BirthdayDialogContent(
        state = uiState,
        onDismiss = { viewModel.onAction(BirthdayDialogIntent.BackClick) },
        onCancelClick = { viewModel.onAction(BirthdayDialogIntent.BackClick) },
        onDaySelectorSelect = { viewModel.onAction(BirthdayDialogIntent.DaySelectorSelect(it)) },
        onMonthSelectorSelect = { viewModel.onAction(BirthdayDialogIntent.MonthSelectorSelect(it)) },
        onYearSelectorSelect = { viewModel.onAction(BirthdayDialogIntent.YearSelectorSelect(it)) },
        onSaveClick = { viewModel.onAction(BirthdayDialogIntent.SaveClick) }
    )
}

@Composable
private fun BirthdayDialogContent(
    state: BirthdayDialogUiState,
    onDismiss: () -> Unit,
    onCancelClick: () -> Unit,
    onDaySelectorSelect: (Int) -> Unit,
    onMonthSelectorSelect: (Int) -> Unit,
    onYearSelectorSelect: (Int) -> Unit,
    onSaveClick: () -> Unit
) {
    // The transparent background means only the dialog content is painted. navigationBarsPadding
    // keeps that content clear of the system navigation bar.
    Screen(
        modifier = Modifier.navigationBarsPadding(),
        backgroundColor = QuameraTheme.colors.transparent
    ) {
        // onDismissRequest is routed to onDismiss, which ends up as the same BackClick intent as
        // the Cancel button.
        ScreenDialog(true, onDismissRequest = onDismiss) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.birthday),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The flag only swaps the first two columns. For example, true gives Day |
                    // Month | Year and false gives Month | Day | Year, and the year always comes
                    // last. Every column has weight 1f, so three visible columns each get a third
                    // of the row width minus the two 16dp gaps. A column hidden by SelectorColumn
                    // takes no weight, and the others share its space.
                    if (state.showDaysBeforeMonths) {
                        SelectorColumn(
                            column = state.daySelectorState,
                            onSelect = onDaySelectorSelect,
                            modifier = Modifier.weight(1f)
                        )
                        SelectorColumn(
                            column = state.monthSelectorState,
                            onSelect = onMonthSelectorSelect,
                            modifier = Modifier.weight(1f)
                        )
                    } else {
                        SelectorColumn(
                            column = state.monthSelectorState,
                            onSelect = onMonthSelectorSelect,
                            modifier = Modifier.weight(1f)
                        )
                        SelectorColumn(
                            column = state.daySelectorState,
                            onSelect = onDaySelectorSelect,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    SelectorColumn(
                        column = state.yearSelectorState,
                        onSelect = onYearSelectorSelect,
                        modifier = Modifier.weight(1f)
                    )
                }

                // The alert fades in and out as showAdultAlert flips, pushing the button row down
                // without rebuilding the selectors.
                AnimatedVisibility(visible = state.showAdultAlert, content = birthdayDialogErrorAlert)

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    SecondaryButton(
                        text = stringResource(R.string.cancel),
                        modifier = Modifier.weight(1f),
                        onClick = onCancelClick
                    )
                    // Save is clickable only while isSaveEnabled is true, whereas Cancel is always
                    // enabled so the user can leave from any state.
                    PrimaryButton(
                        text = stringResource(R.string.save),
                        modifier = Modifier.weight(1f),
                        enabled = state.isSaveEnabled,
                        onClick = onSaveClick
                    )
                }
            }
        }
    }
}

/**
 * Shows one picker column, or nothing when its labels are empty. This avoids handing Selector an
 * empty item list with a selectedIndex that points at no item. In that case the passed weight
 * modifier is simply unused.
 */
@Composable
private fun SelectorColumn(
    column: SelectorUiState,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    if (column.labels.isNotEmpty()) {
        Selector(
            params = SelectorParams(
                items = column.labels,
                selectedItemIndex = column.selectedIndex,
                onValueUpdate = onSelect
            ),
            modifier = modifier
        )
    }
}

/**
 * Renders the content once for each state supplied by BirthdayDialogPreviewStateProvider, using
 * no-op callbacks so no view model is needed.
 */
@Preview
@Composable
private fun BirthdayDialogContentPreview(
    @PreviewParameter(BirthdayDialogPreviewStateProvider::class)
    state: BirthdayDialogUiState
) {
    BirthdayDialogContent(
        state = state,
        onDismiss = {},
        onCancelClick = {},
        onDaySelectorSelect = {},
        onMonthSelectorSelect = {},
        onYearSelectorSelect = {},
        onSaveClick = {}
    )
}
