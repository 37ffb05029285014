/*
 * Declares how booking code gets a typed endpoint object for a request class and runs a request,
 * with the response delivered to a callback.
 */
package net.quamera.customer.booking.base.resolvers

import b10.Request

import kotlin.jvm.functions.Function1

import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver

import qy.RequestEndpoint

interface RequestsResolver : BasicRequestsResolver {
    override fun <T> getRequestEndpoint(requestClass: Class<T>, endpoint: RequestEndpoint) : T
    /**
     * The handler receives an Any?.
     */
    override fun resolveRequest(request: Request, cached: Boolean, responseHandler: Function1<Any?, Unit>)
}
