/*
 * Shows a rounded label with a tick icon and a summary of upcoming time slots, either inside a
 * classic View through a ComposeView or directly in Compose. The View entry point collects a
 * StateFlow and redraws the label on each emission. The composable counts the slots, picks a
 * singular or plural prefix, and has TimeSlotFormatter turn the days into text. Derived values are
 * cached with remember, so formatting reruns only when the slots, the locale or the labels change.
 */
package net.quamera.customer.views.compose.timeslots

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

/**
 * A null flow turns the label off: the composition is disposed and the view set to GONE, so no
 * stale content stays or takes layout space.
 */
fun ComposeView.setupNextAvailableTimeSlotsLabel(slotsFlow: StateFlow<AvailableTimeSlots?>?) {
    if (slotsFlow != null) {
        setContent {
            // Collection pauses while the lifecycle is below STARTED. A null emission renders
            // nothing even though the view stays VISIBLE.
            val slots by slotsFlow.collectAsStateWithLifecycle()
            QuameraCustomerTheme {
                NextAvailableTimeSlotsLabel(slots)
            }
        }
        visibility = View.VISIBLE
    } else {
        disposeComposition()
        visibility = View.GONE
    }
}

@Composable
fun NextAvailableTimeSlotsLabel(slots: AvailableTimeSlots?) {
    // Nothing is shown without slots
    if (slots == null) return

    // Sums slots over all days, so days with 2 and 1 slots give 3 and select the plural prefix. A
    // total of zero renders nothing, the same as null.
    val slotsCount = remember(slots) { slots.days.sumOf { it.timeSlots.size } }
    if (slotsCount == 0) return

    val prefix = stringResource(
        if (slotsCount == 1) {
            R.string.time_slots_next_available_slot_label
        } else {
            R.string.time_slots_next_available_slots_label
        }
    )
    val todayLabel = stringResource(R.string.today)
    val tomorrowLabel = stringResource(R.string.tomorrow)

    val locale = LocalLocale.current.platformLocale
    // The formatter is rebuilt only when the locale changes.
    val formatter = remember(locale) { TimeSlotFormatter(locale) }
    // The today and tomorrow labels are keys as well as arguments, so a change of app language
    // refreshes the text.
    val slotsText = remember(slots, formatter, todayLabel, tomorrowLabel) {
        formatter.format(slots.days, todayLabel, tomorrowLabel)
    }

    // Wraps the slots text in <b> tags after a colon. The normal and bold parts get separate style
    // and colour settings.
    val spannedText = remember(prefix, slotsText) {
        SpannedTextParams(
            text = "$prefix: <b>$slotsText</b>",
            normalTextProperties = SpannedTextParams.TextProperties(
                style = QuameraTextStyle.ParagraphS,
                color = QuameraColor.ContentSecondary
            ),
            boldTextProperties = SpannedTextParams.TextProperties(
                style = QuameraTextStyle.LabelS,
                color = QuameraColor.ContentPrimary
            ),
            textAlign = TextAlign.Start,
        )
    }

    // The background and border share one shape, so the outline follows the fill.
    val labelShape = remember { RoundedCornerShape(6.dp) }
    Row(
        Modifier
            .background(color = QuameraTheme.colors.backgroundTertiary, shape = labelShape)
            .border(
                width = 1.dp,
                color = QuameraTheme.colors.backgroundSecondary,
                shape = labelShape
            )
            .padding(horizontal = 9.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so it has no description. Padding comes after the circle
        // background, so the glyph is inset: 14 minus 2×3 leaves 8dp.
        Icon(
            painter = painterResource(id = R.drawable.tick),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .background(
                    color = QuameraTheme.colors.backgroundPositive,
                    shape = CircleShape
                )
                .padding(3.dp),
            tint = QuameraTheme.colors.contentWhite
        )
        SpannedText(
            params = spannedText,
            modifier = Modifier
                .padding(start = 5.dp)
        )
    }
}

/**
 * Renders one label for each sample from AvailableTimeSlotsProvider, inside the customer theme.
 */
@Composable
@Preview
fun NextAvailableTimeSlotsLabelPreview(
    @PreviewParameter(provider = AvailableTimeSlotsProvider::class) slots: AvailableTimeSlots
) {
    QuameraCustomerTheme {
        NextAvailableTimeSlotsLabel(slots)
    }
}
