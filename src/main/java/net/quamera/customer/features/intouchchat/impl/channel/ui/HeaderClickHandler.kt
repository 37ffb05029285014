/*
 * Forwards the Int it receives, unchanged, inside a HeaderClick intent to the view model's
 * onAction.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

internal class HeaderClickHandler(private val viewModel: InTouchChannelViewModel) :
        (Int) -> Unit {
    override fun invoke(it: Int) =
        viewModel.onAction(InTouchChannelIntent.HeaderClick(it))
}
