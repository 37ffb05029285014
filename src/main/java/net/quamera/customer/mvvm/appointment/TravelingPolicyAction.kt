/*
 * Builds a callback that opens a text screen when invoked. The screen is titled with the traveling
 * fee and policy string and shows the given policy text.
 */
package net.quamera.customer.mvvm.appointment

import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject

@Suppress("FunctionName")
private fun TravelingPolicyAction(viewModel : AppointmentDetailsViewModel, travelingPolicy : String) : () -> Unit = {
    viewModel.navigateTo(ShowTextEntryDataObject(
        viewModel.getString(R.string.traveling_fee_and_policy),
        travelingPolicy,
    ))
}
