/*
 * Gives the pager its page count as the number of sections in the list, read on each call.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.appointment.AppointmentsViewModel

private class PagerPageCount(
    private val sections: List<AppointmentsViewModel.Section>,
) : () -> Int {
    override fun invoke(): Int {
        return sections.size
    }
}
