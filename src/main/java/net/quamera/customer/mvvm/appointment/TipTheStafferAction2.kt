/*
 * The same tip handler reference, typed explicitly as a no-argument callback.
 */
package net.quamera.customer.mvvm.appointment

@Suppress("FunctionName")
private fun TipTheStafferAction(viewModel : AppointmentDetailsViewModel): () -> Unit = viewModel::onTipTheStafferClicked
