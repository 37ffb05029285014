// Stand-in for the SFMC SDK core (not served): the shared components (events, storage, jobs, network, identity) a module is started with.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.Behavior
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.BehaviorManager
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.BehaviorType
import com.salesforce.marketingcloud.sfmcsdk.components.cache.CacheManager
import com.salesforce.marketingcloud.sfmcsdk.components.cache.ImageCacheApi
import com.salesforce.marketingcloud.sfmcsdk.components.encryption.EncryptionManager
import com.salesforce.marketingcloud.sfmcsdk.components.events.EventManager
import com.salesforce.marketingcloud.sfmcsdk.components.http.NetworkManager
import com.salesforce.marketingcloud.sfmcsdk.components.identity.IdentityManager
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobDispatcher
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.EventMessenger
import com.salesforce.marketingcloud.sfmcsdk.components.registration.RegistrationIdManager
import com.salesforce.marketingcloud.sfmcsdk.components.storage.ComponentStorageManager
import com.salesforce.marketingcloud.sfmcsdk.components.storage.SfmcSdkStorageManager
import com.salesforce.marketingcloud.sfmcsdk.components.toggles.RuntimeToggleManager
import com.salesforce.marketingcloud.sfmcsdk.components.toggles.RuntimeToggleManagerImpl
import com.salesforce.marketingcloud.sfmcsdk.components.utils.SdkExecutors
import java.util.EnumSet
import java.util.UUID
import java.util.concurrent.Executors

/** A session id that changes each time the app comes to the foreground. */
class SdkSessionManager(behaviorManager: BehaviorManager) {
    @get:JvmName("sessionIdValue")
    @Volatile
    var sessionId: String = UUID.randomUUID().toString()
        private set

    init {
        behaviorManager.registerForBehaviors(EnumSet.of(BehaviorType.APPLICATION_FOREGROUNDED)) { behavior ->
            if (behavior is Behavior.AppForegrounded) sessionId = UUID.randomUUID().toString()
        }
    }

    fun getSessionId(): String = sessionId
}

class SFMCSdkComponents private constructor(
    val context: Context,
    @get:JvmName("moduleApplicationIdValue") val moduleApplicationId: String,
    @get:JvmName("registrationIdValue") val registrationId: String,
    val executors: SdkExecutors,
    val eventMessenger: EventMessenger,
    val eventManager: EventManager,
    val behaviorManager: BehaviorManager,
    private val sdkStorageManager: SfmcSdkStorageManager,
    internal val identityManager: IdentityManager,
    val runtimeToggleManager: RuntimeToggleManager,
    val imageCache: ImageCacheApi,
    val sessionManager: SdkSessionManager,
    val jobDispatcher: JobDispatcher,
) {
    @get:JvmName("storageManagerValue")
    val storageManager: ComponentStorageManager get() = sdkStorageManager

    @get:JvmName("encryptionManagerValue")
    val encryptionManager: EncryptionManager get() = sdkStorageManager.encryptionManager

    fun getModuleApplicationId(): String = moduleApplicationId
    fun getRegistrationId(): String = registrationId
    fun getStorageManager(): ComponentStorageManager = storageManager
    fun getEncryptionManager(): EncryptionManager = encryptionManager

    /** Its requests go to the endpoint host that the SDK's preferences name, when one is set (the replacement server in tests). */
    fun createNetworkManager(): NetworkManager = NetworkManager(
        executors,
        context.getSharedPreferences(SFMCSdk.PREFERENCES_NAME, Context.MODE_PRIVATE).getString(SFMCSdk.ENDPOINT_HOST, null),
    )

    companion object {
        fun create(context: Context, moduleApplicationId: String): SFMCSdkComponents {
            val executors = SdkExecutors()
            val registrationIdManager = RegistrationIdManager(context, moduleApplicationId)
            val storage = SfmcSdkStorageManager(context, moduleApplicationId, registrationIdManager).also { it.init() }
            val messenger = EventMessenger(Executors.newSingleThreadExecutor { Thread(it, "sfmc_events") }).also { it.init() }
            val eventManager = EventManager(executors.diskIO, messenger).also { EventManager.attach(it) }
            val identity = IdentityManager(registrationIdManager.registrationId, storage.identityStorageManager, executors).also { it.init() }
            val behaviors = BehaviorManager(context)
            val cache = CacheManager(context, NetworkManager(executors), executors).also { it.init() }
            return SFMCSdkComponents(
                context, moduleApplicationId, registrationIdManager.registrationId, executors, messenger, eventManager, behaviors,
                storage, identity, RuntimeToggleManagerImpl(storage, moduleApplicationId), cache, SdkSessionManager(behaviors),
                JobDispatcher.getSharedInstance(context),
            )
        }
    }
}
