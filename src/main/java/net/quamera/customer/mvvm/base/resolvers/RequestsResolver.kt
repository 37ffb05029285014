/*
 * Adds config updates and a connection logger to BasicRequestsResolver. ResolversModule binds
 * RealRequestsResolver to it.
 */
package net.quamera.customer.mvvm.base.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.lib.connection.ConnectionLogger
import net.quamera.customer.lib.data.config.Config

interface RequestsResolver : BasicRequestsResolver {

    fun setConfig(config: Config)

    val connectionLogger: ConnectionLogger
}
