/*
 * Wraps the view model's onScrolledToEnd as a no-argument function value, forwarding each call
 * unchanged.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.MyQuameraViewModel

internal class ScrolledToEndAction(
    private val viewModel: MyQuameraViewModel,
) : (() -> Unit) {

    override fun invoke() {
        viewModel.onScrolledToEnd()
    }
}
