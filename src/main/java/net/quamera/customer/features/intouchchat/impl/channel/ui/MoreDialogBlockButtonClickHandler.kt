package net.quamera.customer.features.intouchchat.impl.channel.ui

/**
 * Each call forwards the MoreDialogBlockButtonClick intent to the view model's onAction, keeping
 * no state.
 */
internal class MoreDialogBlockButtonClickHandler(private val viewModel: InTouchChannelViewModel) :
        () -> Unit {
    override fun invoke() =
        viewModel.onAction(InTouchChannelIntent.MoreDialogBlockButtonClick)
}
