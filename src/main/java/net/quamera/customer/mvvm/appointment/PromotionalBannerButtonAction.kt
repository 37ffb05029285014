/*
 * Exposes the promotional banner button click handler as a no-argument callback.
 */
package net.quamera.customer.mvvm.appointment

@Suppress("FunctionName")
private fun PromotionalBannerButtonAction(viewModel : AppointmentsViewModel) : () -> Unit = viewModel::onPromotionalBannerButtonClicked
