/*
 * Renders one lazy-list entry holding the time-slot calendar, followed by a 12 dp gap and a
 * separator, all inside a column that animates as the entry moves.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.calendar.Calendar
import net.quamera.common.ui.calendar.CalendarParams
import net.quamera.common.ui.separator.Separator

internal class CalendarItemContent(
    private val calendarParams: CalendarParams.TimeSlots,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // with(scope) is what makes animateItem reachable here; the caller's modifier goes
            // only to the Calendar, never to this column.
            Column(modifier = Modifier.animateItem()) {
                Calendar(calendarParams, modifier)
                Spacer(modifier = Modifier.height(12.dp))
                Separator()
            }
        }
    }
}
