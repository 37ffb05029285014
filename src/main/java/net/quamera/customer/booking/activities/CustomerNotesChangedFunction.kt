/*
 * Adapts the view model's notes handler into a one-argument function value, passing each new notes
 * string straight to onCustomerNotesChanged.
 */
package net.quamera.customer.booking.activities

import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel

private class CustomerNotesChangedFunction(
    val viewModel: StreamlinedTimeSlotsViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onCustomerNotesChanged(value)
    }
}
