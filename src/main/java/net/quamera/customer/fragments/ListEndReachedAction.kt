/*
 * Wraps the section's end-of-list callback as a function object and forwards each call unchanged.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.appointment.AppointmentsViewModel

private class ListEndReachedAction(
    private val section: AppointmentsViewModel.Section.Data,
) : () -> Unit {
    override fun invoke() {
        section.onListEndReached.invoke()
    }
}
