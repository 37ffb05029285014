/*
 * Keeps the current Identity in memory and persists changes through IdentityStorageManager. init()
 * must run before identity, toString or componentState, since each of these throws
 * IllegalStateException otherwise. update replaces the in-memory value at once under the same lock
 * init uses. It then hands the database save and optional event tracking to the diskIO executor.
 * Identities loaded from storage get this manager's registrationId and a reference back to this
 * manager.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.identity

import com.salesforce.marketingcloud.sfmcsdk.components.ComponentInitStatus
import com.salesforce.marketingcloud.sfmcsdk.components.SFMCSdkComponent
import com.salesforce.marketingcloud.sfmcsdk.components.storage.IdentityStorageManager
import com.salesforce.marketingcloud.sfmcsdk.components.utils.SdkExecutors
import com.salesforce.marketingcloud.sfmcsdk.components.utils.namedRunnable
import org.json.JSONObject

internal class IdentityManager(
    private val registrationId: String,
    private val identityStorageManager: IdentityStorageManager,
    private val sdkExecutors: SdkExecutors
) : SFMCSdkComponent {

    /**
     * Volatile so that reads of identity, which take no lock, see the latest value written by init
     * or update.
     */
    @Volatile
    private var _identity: Identity? = null
    private val lock = Any()
    /**
     * error() throws IllegalStateException with this message while _identity is still null.
     */
    val identity: Identity get() = _identity ?: error("init() must be called first")

    companion object {
        private const val COMPONENT_NAME = "IdentityManager"
    }

    override fun componentName() = COMPONENT_NAME

    override fun init(): ComponentInitStatus {
        synchronized(lock) {
            _identity = identityStorageManager.getIdentity().toModelObject()
        }
        return ComponentInitStatus.Success(componentName())
    }

    override fun tearDown() = Unit

    /**
     * The field is assigned before the save is queued, so reads right after update return the new
     * identity whenever the diskIO work actually runs.
     */
    fun update(identity: Identity, shouldTrackEvent: Boolean) {
        synchronized(lock) {
            _identity = identity
            sdkExecutors.diskIO.namedRunnable("UpdateIdentityDb") {
                identityStorageManager.saveIdentity(identity.toRecord())
                if (shouldTrackEvent) {
                    // An event is tracked only when shouldTrackEvent is true and
                    // createIdentityEvent returns non-null.
                    identity.createIdentityEvent()?.track()
                }
            }
        }
    }

    override fun toString(): String {
        return identity.toString()
    }

    override fun componentState(): JSONObject {
        return JSONObject().apply {
            put("identity", identity.toJson())
        }
    }

    /**
     * registrationId comes from this manager, not from the stored record.
     */
    private fun IdentityRecord.toModelObject(): Identity {
        return Identity(
            profileId = this.profileId,
            partyIdentificationName = this.partyIdentificationName,
            partyIdentificationType = this.partyIdentificationType,
            partyIdentificationNumber = this.partyIdentificationNumber,
            attributes = this.attributes,
            registrationId = registrationId,
            identityManager = this@IdentityManager
        )
    }
}
