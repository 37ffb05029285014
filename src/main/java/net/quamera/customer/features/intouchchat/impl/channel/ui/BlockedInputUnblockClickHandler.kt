/*
 * Each invocation sends the BlockedInputUnblockClick intent to the view model's onAction, keeping
 * no state between calls.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

internal class BlockedInputUnblockClickHandler(private val viewModel: InTouchChannelViewModel) :
        () -> Unit {
    override fun invoke() =
        viewModel.onAction(InTouchChannelIntent.BlockedInputUnblockClick)
}
