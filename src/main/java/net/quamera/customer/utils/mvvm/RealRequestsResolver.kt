package net.quamera.customer.utils.mvvm

import javax.inject.Inject

import net.quamera.customer.basic.android.resolvers.BasicRealRequestsResolver
import net.quamera.customer.lib.connection.ConnectionHandlerAsync
import net.quamera.customer.lib.connection.ConnectionLogger
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.resolvers.RequestsResolver

/**
 * Adds config storage and the connection log to the basic requests resolver, both taken from the
 * shared connection handler.
 */
class RealRequestsResolver @Inject constructor(
    private val connectionHandlerAsync: ConnectionHandlerAsync,
) : BasicRealRequestsResolver(connectionHandlerAsync), RequestsResolver {

    override fun setConfig(config: Config) {
        connectionHandlerAsync.config = config
    }

    override val connectionLogger: ConnectionLogger
        get() = connectionHandlerAsync.connectionLogger
}
