package com.talsano.surveys

import android.content.Context
import com.talsano.surveys.contacts.LogoutUtils
import com.talsano.surveys.infrastructure.network.InstalledRequestBody
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.traits.UserTrait

/**
 * The SDK entry point. init starts it with the workspace key; then the app reports its events,
 * screens and user, and the SDK shows the surveys the workspace targets at them. Calls run in
 * order on the SDK executor.
 */
class Talsano private constructor(private val component: TalsanoComponent) {

    internal val displayEngine: DisplayEngine
        get() = component.obtainDisplayEngine()

    private val storeCoordinator: StoreCoordinator
        get() = component.provideStoreCoordinator()

    private fun start() {
        val persistenceManager = component.obtainPersistenceManager()
        storeCoordinator.init()
        storeCoordinator.targetingEngine.isEnabled = !optedOut
        component.provideContactsRepository().init()
        component.provideContactAttributesThrottle()
        val workspaceLoader = component.obtainWorkspaceLoader()
        if (persistenceManager.shouldReportInstallation()) {
            val body = InstalledRequestBody(persistenceManager.provideRespondent().uuid, BuildConfig.TALSANO_SDK_VERSION)
            if (workspaceLoader.sendInstalled(body)) persistenceManager.saveInstallationReported()
        }
        workspaceLoader.load()
    }

    /**
     * A changed user id starts a new respondent; traits changed within a few minutes of their last
     * change are sent to the contacts API later.
     */
    private fun applyUserTraits(traits: Map<String, String>) {
        val persistenceManager = component.obtainPersistenceManager()
        val now = component.provideTimestampProvider().currentTimeMillis()
        val updatedTraits = traits.map { (key, value) -> UserTrait(key, value, now) }
        var savedTraits = persistenceManager.provideUserTraits()
        if (LogoutUtils.shouldLogout(updatedTraits, savedTraits)) {
            component.provideContactAttributesThrottle().flush()
            component.provideContactsRepository().clear()
            if (LogoutUtils.shouldClearUserData(updatedTraits, savedTraits)) {
                storeCoordinator.clearUserData()
                savedTraits = emptyList()
            }
        }
        val throttle = component.provideContactAttributesThrottle()
        val throttledTraits = throttle.updateThrottleTimestamps(updatedTraits, savedTraits)
        persistenceManager.saveTraits(throttledTraits)
        val traitsToSend = throttle.getTraitsReadyToSend(throttledTraits)
        if (traitsToSend.isNotEmpty()) component.provideContactsRepository().updateUserTraits(traitsToSend, savedTraits)
    }

    private fun post(action: Talsano.() -> Unit) {
        component.provideSdkExecutor().post { action() }
    }

    companion object {
        @Volatile
        internal var instance: Talsano? = null
            private set

        @Volatile
        private var optedOut = false

        val isInitialized: Boolean
            get() = instance != null

        /**
         * Only the first call starts the SDK; the workspace is then loaded in the background.
         */
        @JvmStatic
        @Synchronized
        fun init(context: Context, apiKey: String) {
            if (instance != null) return
            val component = TalsanoComponent(context.applicationContext, BuildConfig.DEBUG)
            component.obtainWorkspaceKeyStore().workspaceKey = apiKey
            component.provideSdkExecutor().onException = { component.provideLogger().error("Talsano", "SDK task failed", it) }
            instance = Talsano(component).also { it.post { start() } }
        }

        @JvmStatic
        fun setUserId(userId: String?) = setUserTraits(mapOf(UserTrait.USER_ID to userId.orEmpty()))

        @JvmStatic
        fun setUserTraits(traits: Map<String, String>) {
            instance?.post { applyUserTraits(traits) }
        }

        /**
         * Events are what surveys are targeted at; nothing is tracked while opted out.
         */
        @JvmStatic
        fun trackEvent(name: String, properties: Map<String, Any?> = emptyMap()) {
            if (optedOut) return
            instance?.post { storeCoordinator.targetingEngine.trackEvent(name, properties.keys.toList()) }
        }

        @JvmStatic
        fun enterScreen(name: String) {
            instance?.post { storeCoordinator.targetingEngine.enterScreen(name) }
        }

        @JvmStatic
        fun leaveScreen(name: String) {
            instance?.post { storeCoordinator.targetingEngine.leaveScreen(name) }
        }

        /**
         * While opted out no survey is shown and no event is tracked.
         */
        @JvmStatic
        fun setOptOut(optOut: Boolean) {
            optedOut = optOut
            instance?.post { storeCoordinator.targetingEngine.isEnabled = !optOut }
        }

        @JvmStatic
        fun setSurveyListener(listener: TalsanoSurveyListener?) {
            instance?.post { component.obtainEventManager().listener = listener }
        }

        /**
         * Forgets the user and the respondent; the next survey is answered by a new respondent.
         */
        @JvmStatic
        fun logout() {
            instance?.post {
                component.provideContactAttributesThrottle().flush()
                component.provideContactsRepository().clear()
                storeCoordinator.clearUserData()
            }
        }
    }
}
