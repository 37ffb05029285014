/*
 * Shows a sheet where the user picks a date on a calendar and, when the view model allows it, a
 * time of day, then confirms with Schedule. All state and callbacks come from
 * ExploreWhenViewModel: calendarParams drives the calendar, showAppointmentTimeChips toggles the
 * chip row, appointmentTimeParams yields one chip per entry, and Clear and Schedule call
 * onClearClicked and onScheduleClicked. The header's back action goes to the activity's own
 * backPressed. SheetLayout wraps everything in a Sheet with a back-style header and a clear action
 * on the right.
 */
package net.quamera.customer.activities.explore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.calendar.Calendar
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.explore.ExploreWhenViewModel

class ExploreWhenActivity : BaseComposeViewModelActivity<ExploreWhenViewModel>() {

    /**
     * UI tests find nodes by these tags through Modifier.testTag. Every chip carries the same tag,
     * so a test that matches it gets all chips.
     */
    object EspressoTestTags {
        const val SCHEDULE_BUTTON = "explore_when_schedule_button"
        const val APPOINTMENT_TIME_CHIP = "explore_when_appointment_time_chip"
        const val CALENDAR = "explore_when_calendar"
    }

    /**
     * Hands the supplier to the base implementation unchanged. The annotation lets a preview
     * supply the view model from ExploreWhenPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ExploreWhenPreviewProvider::class)
        viewModelSupplier: @Composable () -> ExploreWhenViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Inside with(viewModel), backPressed is qualified with this@ExploreWhenActivity so it binds
     * to the activity rather than the view model receiver.
     */
    @Composable
    override fun MainContent(
        viewModel: ExploreWhenViewModel,
    ) = with(viewModel) {
        SheetLayout(
            title = stringResource(id = R.string.search_preferred_time),
            clearText = stringResource(id = R.string.clear),
            backPressed = this@ExploreWhenActivity::backPressed,
            clearPressed = { onClearClicked() },
        ) {
            Calendar(
                params = calendarParams,
                modifier = Modifier.testTag(EspressoTestTags.CALENDAR),
            )
            // Time-of-day chips shown under the calendar
            AnimatedVisibility(visible = showAppointmentTimeChips) {
                // Chips wrap onto new lines when the width runs out, with 12dp gaps between them
                // both ways.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = {
                        appointmentTimeParams.forEach {
                            Chips(it, Modifier.testTag(EspressoTestTags.APPOINTMENT_TIME_CHIP))
                        }
                    }
                )
            }
            // Stays visible whether or not the chip row is shown.
            PrimaryButton(
                text = stringResource(id = R.string.schedule),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(EspressoTestTags.SCHEDULE_BUTTON),
                onClick = { onScheduleClicked() },
            )
        }
    }

    @Composable
    private fun SheetLayout(
        title: String,
        clearText: String,
        backPressed: () -> Unit,
        clearPressed: () -> Unit,
        content: @Composable ColumnScope.() -> Unit,
        ) {
        // The content() call needs a ColumnScope receiver, which Sheet's content lambda provides.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Back(
                    title = title,
                    onClick = backPressed,
                    rightButton =
                    ClickableContent(
                        content = clearText,
                        onClick = clearPressed,
                    ),
                )
            ),
            content = { content() })
    }
}
