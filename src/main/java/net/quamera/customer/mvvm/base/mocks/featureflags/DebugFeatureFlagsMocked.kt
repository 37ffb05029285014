/*
 * Prepares the state read by debug feature flag code. It sets the external tool initialization
 * flag on the tools resolver and puts a fixed API country and config on the cache resolver. It
 * stores a logged-in customer only when userLoggedIn is true. It also writes the static
 * Request.deviceId and Request.server, which stay set after the call returns.
 */
package net.quamera.customer.mvvm.base.mocks.featureflags

import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver

object DebugFeatureFlagsMocked {

    private const val DEPLOYMENT_LEVEL = "test_android-t1"
    private const val USER_ID = 1000
    private const val FINGERPRINT = "A-4oi3h5jsdfhkuh4"

    fun mockResolvers(
        eppoInitialized: Boolean,
        userLoggedIn: Boolean,
        cacheResolver: MockCacheResolver,
        externalToolsResolver: MockExternalToolsResolver,
    ) {
        externalToolsResolver.mockedEppoInitialized = eppoInitialized
        cacheResolver.mockedApiCountry = "pl"
        cacheResolver.mockedConfig = Config(deploymentLevel = DEPLOYMENT_LEVEL)
        val customer = Customer(id = USER_ID)
        cacheResolver.loggedInAccount = if (userLoggedIn) customer else null
        Request.deviceId = FINGERPRINT
        Request.server = ServerFactory.getTestEnv()
    }
}
