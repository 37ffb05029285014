/*
 * Wraps the view model's onPullRefresh as a no-argument function value, forwarding each call
 * unchanged.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.MyQuameraViewModel

internal class PullRefreshAction(
    private val viewModel: MyQuameraViewModel,
) : (() -> Unit) {

    override fun invoke() {
        viewModel.onPullRefresh()
    }
}
