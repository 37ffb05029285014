/*
 * Ignores the empty response and runs the stored callback, which turns that callback into a
 * response handler.
 */
package net.quamera.customer.mvvm.appointment

import net.quamera.customer.lib.connection.response.cust.EmptyResponse

internal class InvokeClaimCallback(
    private val callback: () -> Unit,
) : (EmptyResponse) -> Unit {
    override fun invoke(response: EmptyResponse) = callback()
}
