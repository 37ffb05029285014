/*
 * Adapts a no-argument callback into a response handler that ignores the BaseResponse it receives.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.common.base.networking.response.BaseResponse

private class AccountDetailsResponseHandler(private val callback: () -> Unit) : (BaseResponse) -> Unit {
    override fun invoke(it: BaseResponse) {
        callback()
    }
}
