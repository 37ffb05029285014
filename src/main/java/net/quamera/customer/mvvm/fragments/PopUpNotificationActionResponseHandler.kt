/*
 * Singleton EmptyResponse handler that ignores every response, so a reply triggers nothing.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.connection.response.cust.EmptyResponse

private object PopUpNotificationActionResponseHandler : (EmptyResponse) -> Unit {
    override fun invoke(it: EmptyResponse) {}

}
