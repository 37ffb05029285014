/*
 * Builds a new RequestConfig on every getConfig call from Request.serverAddress. It reads that
 * value at call time and does not cache it, so later callers see the current address.
 */
package net.quamera.customer.shared.resources.config

import javax.inject.Inject

import net.quamera.customer.lib.connection.request.Request
import net.quamera.shared.resources.config.RequestConfigDataSource
import net.quamera.shared.resources.config.model.RequestConfig

class SharedRequestConfigDataSource @Inject constructor() : RequestConfigDataSource {

    override fun getConfig(): RequestConfig =
        RequestConfig(
            Request.serverAddress,
        )
}
