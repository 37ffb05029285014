/*
 * Click listener that forwards a business and its appointment unchanged to the view model's
 * onBookAgainClicked.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.Appointment
import net.quamera.customer.lib.data.Business

internal class MyQuameraBookAgainClick(
    private val viewModel: MyQuameraViewModel
) : (Business, Appointment) -> Unit {
    override fun invoke(business: Business, appointment: Appointment) {
        viewModel.onBookAgainClicked(business, appointment)
    }
}
