/*
 * Adds delayed-request execution and listener registration to the core requests contract. Both
 * setters accept null, which callers can pass to detach a listener.
 */
package net.quamera.customer.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreRequestsResolver
import net.quamera.customer.lib.connection.RequestConnectionListener
import net.quamera.customer.lib.connection.RequestResultListener

interface BasicRequestsResolver : CoreRequestsResolver {

    fun executeDelayedRequests()

    fun setGenericErrorRequestResultListener(listener: RequestResultListener?)

    fun setRequestConnectionListener(listener: RequestConnectionListener?)

}
