/*
 * Click listener that forwards a business and its optional appointment, null allowed, to the view
 * model's onRecentAppointmentClicked.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.Appointment
import net.quamera.customer.lib.data.Business

internal class MyQuameraRecentAppointmentClick(
    private val viewModel: MyQuameraViewModel
) : (Business, Appointment?) -> Unit {
    override fun invoke(business: Business, appointment: Appointment?) {
        viewModel.onRecentAppointmentClicked(business, appointment)
    }
}
