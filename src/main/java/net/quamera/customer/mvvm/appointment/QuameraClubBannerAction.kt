/*
 * Exposes the view model's club banner click handler as a no-argument callback.
 */
package net.quamera.customer.mvvm.appointment

@Suppress("FunctionName")
private fun QuameraClubBannerAction(viewModel : AppointmentsViewModel) : () -> Unit = viewModel::onQuameraClubBannerClicked
