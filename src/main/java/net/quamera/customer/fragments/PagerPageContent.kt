/*
 * Draws one pager page according to its section type. Data sections show the booking list, and
 * sections without results show the empty layout.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel

private class PagerPageContent(
    private val sections: List<AppointmentsViewModel.Section>,
    private val fragment: AppointmentsFragment,
) {
    @Composable
    fun PagerScope.PageContent(page: Int) {
        // The list is indexed directly, so page must be below sections.size, which holds when the
        // pager's page count comes from this same list.
        val section = sections[page]
        when (section) {
            is AppointmentsViewModel.Section.Data -> fragment.BookingList(data = section)
            is AppointmentsViewModel.Section.NoResults -> fragment.NoResultsLayout(false)
        }
    }
}
