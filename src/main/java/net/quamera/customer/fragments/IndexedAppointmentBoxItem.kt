/*
 * Renders the appointment box at a given index of a fixed list as a lazy-list item. It is styled
 * the same way as the single-item variant: the Datadog tag comes first, then the scope's
 * animateItem and the 16dp side and bottom padding.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.customer.views.compose.appointment.AppointmentBox
import net.quamera.customer.views.compose.appointment.AppointmentBoxParams

class IndexedAppointmentBoxItem(private val items: List<AppointmentBoxParams>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val modifier =
            scope.run {
                Modifier
                    .animateItem()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
            }

        AppointmentBox(
            params = items[index],
            modifier =
                Modifier
                    .datadog("AppointmentBox")
                    .then(modifier)
        )
    }
}
