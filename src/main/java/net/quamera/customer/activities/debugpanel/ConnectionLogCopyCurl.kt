/*
 * Zero-argument callback that forwards a copy-curl click to the view model's onCopyCurlClicked
 * handler and keeps no state of its own.
 */
package net.quamera.customer.activities.debugpanel

import net.quamera.customer.mvvm.debugpanel.ConnectionLogViewModel

internal class ConnectionLogCopyCurl(
    private val viewModel: ConnectionLogViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onCopyCurlClicked()
    }
}
