/*
 * Bound reference to the tip handler, with its type left to inference.
 */
package net.quamera.customer.mvvm.appointment

@Suppress("FunctionName")
private fun TipTheStafferAction(viewModel : AppointmentDetailsViewModel) = viewModel::onTipTheStafferClicked
