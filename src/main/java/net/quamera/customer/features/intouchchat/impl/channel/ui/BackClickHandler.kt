/*
 * Turns a no-argument callback into a BackClick intent sent to the view model's onAction.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

internal class BackClickHandler(private val viewModel: InTouchChannelViewModel) :
        () -> Unit {
    override fun invoke() =
        viewModel.onAction(InTouchChannelIntent.BackClick)
}
