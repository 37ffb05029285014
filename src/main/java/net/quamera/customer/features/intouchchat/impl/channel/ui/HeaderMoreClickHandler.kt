/*
 * Every call sends the HeaderMoreClick intent to the view model's onAction without any argument.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

internal class HeaderMoreClickHandler(private val viewModel: InTouchChannelViewModel) :
        () -> Unit {
    override fun invoke() =
        viewModel.onAction(InTouchChannelIntent.HeaderMoreClick)
}
