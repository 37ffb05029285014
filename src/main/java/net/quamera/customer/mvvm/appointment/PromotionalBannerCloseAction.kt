/*
 * Exposes the promotional banner close handler as a no-argument callback.
 */
package net.quamera.customer.mvvm.appointment

@Suppress("FunctionName")
private fun PromotionalBannerCloseAction(viewModel : AppointmentsViewModel) : () -> Unit = viewModel::onPromotionalBannerCloseClicked
