/*
 * Shows a sheet where the user picks a date range, then (once a date is chosen) a time of day, and
 * then schedules. WhenScreen connects a Hilt-provided WhenViewModel to the UI. Every gesture
 * becomes a WhenIntent passed to onAction, and uiState flows into the stateless WhenContent.
 * One-off WhenSideEffect values drive navigation. WhenContent stacks the calendar, a separator,
 * the time-of-day chips and the schedule button inside SheetLayout, which supplies the header with
 * back and clear actions. The preview reuses WhenContent with no-op callbacks.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.calendar.Calendar
import net.quamera.common.ui.calendar.CalendarParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.impl.datetime.ui.model.labelRes
import net.quamera.customer.ui.calendar.calendarAccessibilityLabels
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import java.time.LocalDate

@Composable
internal fun WhenScreen(
    model: WhenViewModel = hiltViewModel(),
) {
    // Read during composition so the side-effect handler below, which runs outside composition,
    // has a navigator to call.
    val navigator = currentComposeNavigator

    // System back sends the same WhenIntent.BackClick as the header arrow, so both back paths go
    // through the view model. The screen only leaves when a NavigateBack side effect arrives.
    BackHandler {
        model.onAction(WhenIntent.BackClick)
    }

    // Side effects are consumed as one-off events rather than state. NavigateBack pops this
    // screen, and FinishWithResult hands its result to the navigator to close the screen with it.
    net.quamera.shared.lifecycle.redux.ObserveAsEvents(model.sideEffect) {
        when (it) {
            WhenSideEffect.NavigateBack -> navigator.back()
            is WhenSideEffect.FinishWithResult -> navigator.finishWithResult(it.result)
        }
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value.
    val state by model.uiState.collectAsStateWithLifecycle()

    // Each callback wraps exactly one intent. Date changes carry both range ends, and either may
    // be null according to the callback's parameter types.
    WhenContent(
        state = state,
        onBackClick = { model.onAction(WhenIntent.BackClick) },
        onClearClick = { model.onAction(WhenIntent.ClearClick) },
        onDateSelectionChange = { from, to ->
            model.onAction(
                WhenIntent.DateSelectionChange(
                    from = from,
                    to = to,
                )
            )
        },
        onPreviousMonthClick = { model.onAction(WhenIntent.PreviousMonthClick,) },
        onNextMonthClick = { model.onAction(WhenIntent.NextMonthClick,) },
        onTimeOfDayClick = { model.onAction(WhenIntent.TimeOfDayClick(it)) },
        onScheduleClick = { model.onAction(WhenIntent.ScheduleClick) },
    )
}

/**
 * Stateless: everything drawn comes from state and every interaction leaves through a callback,
 * which is what lets the preview drive it with sample states.
 */
@Composable
private fun WhenContent(
    state: WhenState,
    onBackClick: () -> Unit,
    onClearClick: () -> Unit,
    onDateSelectionChange: (from: LocalDate?, to: LocalDate?) -> Unit,
    onPreviousMonthClick: () -> Unit,
    onNextMonthClick: () -> Unit,
    onTimeOfDayClick: (SearchTimeOfDay) -> Unit,
    onScheduleClick: () -> Unit,
) {
    SheetLayout(
        onBackClick = onBackClick,
        onClearClick = onClearClick,
    ) {
        // The calendar shows state.from through state.to as a range and reports new ends via
        // onSelectionChanged. Month paging is forwarded to the view model through the two month
        // callbacks.
        Calendar(
            params = CalendarParams.Basic(
                selection = CalendarParams.Basic.Selection.Range(
                    startDate = state.from,
                    endDate = state.to,
                ),
                onSelectionChanged = onDateSelectionChange,
                onPreviousMonthClicked = onPreviousMonthClick,
                onNextMonthClicked = onNextMonthClick,
            ),
            labels = calendarAccessibilityLabels(),
            modifier = Modifier
                .testTag("explore_when_calendar")
                .padding(
                    top = 28.dp,
                ),
        )

        Separator(
            modifier = Modifier.padding(
                top = 24.dp,
                bottom = 16.dp,
            ),
        )

        // The time-of-day chips fade in only once hasDateSelected is true and fade out when it
        // becomes false.
        AnimatedVisibility(
            visible = state.hasDateSelected,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // selectableGroup, together with Role.RadioButton on each chip, exposes the chips to
            // accessibility services as one single-choice group.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectableGroup(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // One chip per SearchTimeOfDay entry, in declaration order. A chip is selected
                // only when it equals state.timeOfDay, so if no entry matches, none is shown as
                // selected.
                SearchTimeOfDay.entries.forEach { timeOfDay ->
                    Chips(
                        params = ChipsParams(
                            text = stringResource(timeOfDay.labelRes),
                            color = ChipsParams.Color.White,
                            size = ChipsParams.Size.Large,
                            selected = timeOfDay == state.timeOfDay,
                            role = Role.RadioButton,
                            onClick = { onTimeOfDayClick(timeOfDay) },
                        ),
                        modifier = Modifier.testTag("explore_when_appointment_time_chip"),
                    )
                }
            }
        }

        // weight(1f) takes all remaining column height, pushing the schedule button to the bottom.
        // This relies on SheetLayout's Column filling the maximum size.
        Spacer(Modifier.weight(1f))

        PrimaryButton(
            text = stringResource(R.string.search_schedule),
            modifier = Modifier
                .testTag("explore_when_schedule_button")
                .padding(
                    top = 16.dp,
                    bottom = 12.dp,
                ),
            onClick = onScheduleClick,
        )
    }
}

@Composable
private fun SheetLayout(
    onBackClick: () -> Unit,
    onClearClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The header shows a back arrow with the title, plus a right-hand Clear text button wired to
    // onClearClick.
    Sheet(
        sheetHeaderParams = SheetHeaderParams(
            type = SheetHeaderParams.Type.Back(
                title = stringResource(R.string.search_preferred_time),
                onClick = onBackClick,
                rightButton = ClickableContent(
                    content = stringResource(R.string.clear),
                    onClick = onClearClick,
                ),
            ),
        ),
        false,
    ) {
        // fillMaxSize gives the weighted spacer room to expand, and navigationBarsPadding keeps
        // the bottom button clear of the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }
}

/**
 * Rendered once for each state supplied by WhenPreviewStateProvider.
 */
@Preview
@Composable
private fun WhenContentPreview(
    @PreviewParameter(WhenPreviewStateProvider::class) state: WhenState,
) {
    WhenContent(
        state = state,
        onBackClick = {},
        onClearClick = {},
        onDateSelectionChange = { _, _ -> },
        onPreviousMonthClick = {},
        onNextMonthClick = {},
        onTimeOfDayClick = {},
        onScheduleClick = {},
    )
}
