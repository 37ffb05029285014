package net.quamera.customer.mvvm.base.mocks.resolvers

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.lib.connection.ConnectionLogger
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.resolvers.RequestsResolver

/**
 * App-level requests resolver for previews and tests: endpoints come from mockRequests and calls
 * are answered from their SimpleCall without networking (see BasicMockRequestsResolver).
 */
open class MockRequestsResolver : BasicMockRequestsResolver(), RequestsResolver {

    override val connectionLogger: ConnectionLogger = ConnectionLogger()

    /**
     * No connection handler stands behind the mock, so there is no config to keep.
     */
    override fun setConfig(config: Config) {
    }
}
