/*
 * Renders the service entry at a given index as a SingleTimeSlotAppointmentBox with 8 dp side
 * padding, a test tag for UI tests and item animation.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.customer.booking.views.SingleTimeSlotAppointmentBox
import net.quamera.customer.booking.views.SingleTimeSlotAppointmentBoxParams

class ServicesItemContent(
        private val items: List<Any>,
    )
    {
        @Composable
        operator fun invoke(scope: LazyItemScope, index: Int) {

            with(scope) {
                // The list is typed Any, so the entry at index must be a
                // SingleTimeSlotAppointmentBoxParams and index must lie within items, or this line
                // throws.
                val serviceParams = items[index] as SingleTimeSlotAppointmentBoxParams
                SingleTimeSlotAppointmentBox(
                    params = serviceParams,
                    modifier = Modifier
                        .padding(
                            horizontal = 8.dp
                        )
                        .testTag("streamlined_time_slots_service")
                        .animateItem(),
                )
            }
        }
    }
