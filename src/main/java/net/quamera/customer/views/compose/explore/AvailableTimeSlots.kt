/*
 * Shows a caption above a horizontally scrolling row of gray, medium chips, one for each already
 * formatted time-slot string in the params. Every chip calls the same no-argument callback from
 * the params. The preview picks one random fake set of Hour values, turns each into a date and
 * formats it as a short time before passing the strings in.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.constants.FakeTimeSlotsData
import net.quamera.customer.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver

@Composable
fun AvailableTimeSlots(
    params: AvailableTimeSlotsParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(top = 12.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(R.string.experiment_available_from),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM
        )
        // The scroll state is remembered, so the scroll position survives recomposition while this
        // composable stays on screen.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Chips keep the order of the list; an empty list leaves an empty row below the
            // caption.
            params.timeSlots.onEach { timeSlot ->
                Chips(
                    ChipsParams(
                        text = timeSlot,
                        color = ChipsParams.Color.Gray,
                        size = ChipsParams.Size.Medium,
                        onClick = params.onTimeSlotClicked
                    )
                )
            }
        }
    }
}

@Composable
fun AvailableTimeSlotsPreview() {
    // Nothing is remembered here, so each recomposition picks a new random set and the preview can
    // change between renders.
    val timeSlots = FakeTimeSlotsData.getRandomSlots().map { MockLocalizationHelperResolver().formatShortTime(it.asDate) }
    AvailableTimeSlots(
        params = AvailableTimeSlotsParams(
            timeSlots = timeSlots,
            // No-op click handler for the preview
            onTimeSlotClicked = {}
        )
    )
}
