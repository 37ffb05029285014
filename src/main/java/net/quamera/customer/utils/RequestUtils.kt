/*
 * Forwards the clearing of delayed requests to the application's async connection handler.
 */
package net.quamera.customer.utils

import net.quamera.customer.QuameraApplication

object RequestUtils {

    fun clearDelayedRequests() {
        QuameraApplication.getConnectionHandlerAsync().clearDelayedRequests()
    }

}
