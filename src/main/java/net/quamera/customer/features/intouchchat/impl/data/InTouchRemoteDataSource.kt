/*
 * Fetches chat data (whether conversations exist, config, token and channel identifiers) from one
 * of two remote services and reduces each response to a plain result. A feature flag picks the
 * service, and the same choice applies to every method of an instance. Token and channel responses
 * are checked for null so that callers get an empty string or a null pair rather than partial
 * data.
 */
package net.quamera.customer.features.intouchchat.impl.data

import javax.inject.Inject
import javax.inject.Singleton

import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.features.intouchchat.impl.data.model.InTouchChannelIdentifiersParamsDto
import net.quamera.customer.features.intouchchat.impl.data.model.toDomain
import net.quamera.customer.features.intouchchat.impl.domain.model.InTouchConfig
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled

@Singleton
internal class InTouchRemoteDataSource @Inject constructor(
    private val inTouchService: InTouchService,
    private val inTouchDirectMessagingService: InTouchDirectMessagingService,
    private val featureFlags: FeatureFlags,
) {

    /**
     * The flag is read on first use and cached for this instance's lifetime, so a later change to
     * the flag does not switch endpoints while this singleton lives.
     */
    private val useNewEndpoints by lazy {
        featureFlags.isEnabled(CustomerFeatureFlags.RefactorInTouchChatEndpoints)
    }

    suspend fun hasConversations(): Boolean {
        return if (useNewEndpoints) {
            inTouchDirectMessagingService.getHasConversations().hasConversations
        } else {
            inTouchService.getHasConversations().hasConversations
        }
    }

    suspend fun getConfig(): InTouchConfig {
        return if (useNewEndpoints) {
            inTouchDirectMessagingService.getConfig().toDomain()
        } else {
            inTouchService.getConfig().toDomain()
        }
    }

    /**
     * A missing token becomes an empty string, so callers cannot tell an absent token from an
     * empty one.
     */
    suspend fun getToken(): String {
        return if (useNewEndpoints) {
            inTouchDirectMessagingService.postForToken().token
        } else {
            inTouchService.postForToken().token
        }
            .orEmpty()
    }

    suspend fun getChannelIdentifiers(businessId: Int): Pair<String, String>? {
        val dto = if (useNewEndpoints) {
            // The newer endpoint takes the business id in a request body object, while the older
            // one puts it in the URL path.
            inTouchDirectMessagingService.postForChannelIdentifiers(
                params = InTouchChannelIdentifiersParamsDto(businessId = businessId)
            )
        } else {
            inTouchService.postForChannelIdentifiers(businessId = businessId)
        }
        val channelType = dto.channelType.orEmpty()
        val channelId = dto.channelId.orEmpty()
        // Both parts must be present; for example, a response with a channel type but a null
        // channel id gives null rather than a half-filled pair.
        return if (channelType.isNotEmpty() && channelId.isNotEmpty()) {
            channelType to channelId
        } else {
            null
        }
    }
}
