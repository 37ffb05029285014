package net.quamera.customer.features.intouchchat.impl.channel.ui

/**
 * Sends the MoreDialogDismiss intent to the view model's onAction whenever this no-argument
 * callback runs.
 */
internal class MoreDialogDismissHandler(private val viewModel: InTouchChannelViewModel) :
        () -> Unit {
    override fun invoke() =
        viewModel.onAction(InTouchChannelIntent.MoreDialogDismiss)
}
