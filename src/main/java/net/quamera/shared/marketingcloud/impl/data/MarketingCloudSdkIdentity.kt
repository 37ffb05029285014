package net.quamera.shared.marketingcloud.impl.data

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import javax.inject.Inject
import net.quamera.shared.coroutines.deferred.DeferredValue
import timber.log.Timber

class MarketingCloudSdkIdentity @Inject constructor(
    private val sdk: DeferredValue<SFMCSdk>,
) {

    /**
     * These record the last requested state, set before the SDK is available, so deduplication
     * does not wait for the edit to run.
     */
    private var lastBoundProfileId: String? = null
    private var isAnonymousProfileApplied: Boolean = false
    private var lastBoundAttributes: Map<String, String> = emptyMap()

    fun identifyUser(quameraUserId: String, attributes: Map<String, String>) {
        if (quameraUserId.isEmpty()) {
            Timber.w("identifyUser: ignored empty profileId")
            return
        }

        // Skip repeated calls for the same profile and attributes
        if (lastBoundProfileId == quameraUserId && lastBoundAttributes == attributes) {
            return
        }
        lastBoundProfileId = quameraUserId
        lastBoundAttributes = attributes
        // Cleared so the next resetIdentity call is not skipped as already anonymous.
        isAnonymousProfileApplied = false

        sdk.whenAvailable { sdk ->
            sdk.identity.edit {
                profileId = quameraUserId
                partyIdentificationName = PARTY_IDENTIFICATION_NAME
                partyIdentificationNumber = quameraUserId
                partyIdentificationType = PARTY_IDENTIFICATION_TYPE
                if (attributes.isNotEmpty()) {
                    this.attributes.putAll(attributes)
                }
                // Written after putAll so a caller-supplied "isAnonymous" key never overrides the
                // known-user flag.
                this.attributes[IS_ANONYMOUS_ATTRIBUTE] = KNOWN_USER_VALUE
            }
        }
    }

    fun resetIdentity(anonymousProfileId: suspend () -> String) {
        // Skip only when the anonymous profile is applied and no user has been identified since.
        if (isAnonymousProfileApplied && lastBoundProfileId == null) {
            return
        }
        this.lastBoundProfileId = null
        this.lastBoundAttributes = emptyMap()
        this.isAnonymousProfileApplied = true

        sdk.whenAvailable { sdk ->
            val id = anonymousProfileId()
            sdk.identity.edit {
                profileId = id
                partyIdentificationName = null
                partyIdentificationNumber = null
                partyIdentificationType = null
                // Drops attributes left by the previously identified user.
                attributes.clearAll()
                attributes[IS_ANONYMOUS_ATTRIBUTE] = ANONYMOUS_USER_VALUE
            }
        }
    }

    private companion object {
        const val IS_ANONYMOUS_ATTRIBUTE = "isAnonymous"
        const val ANONYMOUS_USER_VALUE = "1"
        const val KNOWN_USER_VALUE = "0"
        const val PARTY_IDENTIFICATION_NAME = "user_natural_key"
        const val PARTY_IDENTIFICATION_TYPE = "natural_key"
    }
}
