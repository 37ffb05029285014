/*
 * Renders one appointment box as a lazy-list item. It takes the item scope because animateItem
 * exists only on LazyItemScope. The Datadog tag is applied first, and the scope's animation and
 * padding are chained after it.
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

class AppointmentBoxItem(
    private val params: AppointmentBoxParams
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The 16dp side padding and 16dp bottom padding leave a gap between consecutive boxes and
        // keep them off the screen edges.
        val modifier =
            scope.run {
                Modifier
                    .animateItem()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
            }

        AppointmentBox(
            params = params,
            modifier =
                Modifier
                    .datadog("AppointmentBox")
                    .then(modifier)
        )
    }
}
