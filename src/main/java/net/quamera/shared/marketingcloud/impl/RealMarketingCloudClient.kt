/*
 * Forwards identify and reset to the SDK identity wrapper; on reset it hands over a suspend
 * supplier that offers a fresh anonymous-prefixed random id to the local data source's setIfAbsent
 * and returns whatever that call yields.
 */
package net.quamera.shared.marketingcloud.impl

import javax.inject.Inject
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import net.quamera.shared.marketingcloud.api.MarketingCloudClient
import net.quamera.shared.marketingcloud.impl.data.AnonymousProfileIdLocalDataSource
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkIdentity

internal class RealMarketingCloudClient @Inject constructor(
    private val sdkIdentity: MarketingCloudSdkIdentity,
    private val anonymousProfileIdLocalDataSource: AnonymousProfileIdLocalDataSource,
) : MarketingCloudClient {

    override fun identifyUser(profileId: String, attributes: Map<String, String>) {
        sdkIdentity.identifyUser(profileId, attributes)
    }

    override fun resetIdentity() {
        // The supplier is passed as a function reference, not invoked here, so no id is generated
        // unless the SDK wrapper calls it.
        sdkIdentity.resetIdentity(::resolveAnonymousProfileId)
    }

    @OptIn(ExperimentalUuidApi::class)
    private suspend fun resolveAnonymousProfileId(): String =
        anonymousProfileIdLocalDataSource.setIfAbsent("$ANONYMOUS_PROFILE_ID_PREFIX${Uuid.random()}")

    private companion object {
        const val ANONYMOUS_PROFILE_ID_PREFIX = "anonymous-"
    }
}
