/*
 * Renders the promotional banner as a lazy-list item by calling the PromotionalBanner composable
 * on the given fragment with the given params. The modifier puts the Datadog tag first and then
 * the scope's item animation, full width and 16dp bottom spacing. Unlike the appointment boxes,
 * the banner gets no side padding, so it spans the list's full width.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel

class PromotionalBannerItem(
    private val fragment: AppointmentsFragment,
    private val params: AppointmentsViewModel.PromotionalBannerParams
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val modifier =
            Modifier
                .datadog("PromotionalBanner")
                .then(scope.run { Modifier.animateItem().fillMaxWidth().padding(bottom = 16.dp) })

        fragment.PromotionalBanner(modifier = modifier, params = params)
    }
}
