package net.quamera.customer.mvvm.appointment

/**
 * Adapter exposing the Quamera Pay click as a no-arg callback.
 */
internal class OnQuameraPayClicked(
    private val viewModel: AppointmentDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onQuameraPayClicked()
}
