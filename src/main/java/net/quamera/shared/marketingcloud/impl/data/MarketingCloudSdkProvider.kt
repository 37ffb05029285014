package net.quamera.shared.marketingcloud.impl.data

import com.salesforce.marketingcloud.cdp.CdpSdk
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessaging
import com.salesforce.marketingcloud.pushfeature.PushFeature
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.coroutines.deferred.DeferredValue
import net.quamera.shared.coroutines.deferred.DeferredValueFactory
import net.quamera.shared.coroutines.deferred.MutableDeferredValue

/**
 * Holds the Marketing Cloud SDK and its feature modules as deferred values.
 *
 * - sdkConfig → core SDK is configured     → whenAvailable starts messaging/push binding
 * - messaging → MobileAppMessaging is ready
 * - push      → PushFeature SDK is ready
 * - cdp       → Cdp SDK is ready           → bound through [bindCdpModule]
 */
@Singleton
internal class MarketingCloudSdkProvider @Inject constructor(
    factory: DeferredValueFactory,
) {
    /**
     * Starts at NOT_INITIALIZED, the only state from which claim succeeds.
     */
    private val _state = MutableStateFlow(MarketingCloudInitializationState.NOT_INITIALIZED)
    val state: StateFlow<MarketingCloudInitializationState> = _state

    private val sdkConfig: MutableDeferredValue<SFMCSdk> = factory.create()
    private val messagingModule = factory.create<MobileAppMessaging>()
    private val pushModule = factory.create<PushFeature>()
    private val cdpModule = factory.create<CdpSdk>()

    /**
     * Read-only views; only this class can make these values available or unavailable.
     */
    val sdk: DeferredValue<SFMCSdk> = sdkConfig
    val messaging: DeferredValue<MobileAppMessaging> = messagingModule
    val push: DeferredValue<PushFeature> = pushModule
    val cdp: DeferredValue<CdpSdk> = cdpModule

    init {
        // Both messaging and push use the same pattern, so wire them up here:
        bindModule(
            messagingModule,
            isReady = MobileAppMessaging.Companion::isReady,
            isInitializing = MobileAppMessaging.Companion::isInitializing,
            requestSdk = { listener -> MobileAppMessaging.requestSdk { messaging -> listener(messaging) } },
        )
        bindModule(
            pushModule,
            isReady = PushFeature.Companion::isReady,
            isInitializing = PushFeature.Companion::isInitializing,
            requestSdk = { listener -> PushFeature.requestSdk { push -> listener(push) } },
        )
    }

    /**
     * Asks the SDK directly instead of going through the push deferred value.
     */
    fun isPushReady(): Boolean = PushFeature.isReady()

    fun isMessagingReady(): Boolean = MobileAppMessaging.isReady()

    /**
     * Atomically transitions NOT_INITIALIZED → IN_PROGRESS, signalling that an
     * initialization attempt has started. Returns true only if this call won the race;
     * concurrent callers must bail out.
     */
    fun claim(): Boolean =
        _state.compareAndSet(
            expect = MarketingCloudInitializationState.NOT_INITIALIZED,
            update = MarketingCloudInitializationState.IN_PROGRESS,
        )

    /**
     * State is set before the SDK is made available, so whenAvailable callbacks already see
     * CONFIGURED.
     */
    fun onConfigured(sdk: SFMCSdk) {
        _state.value = MarketingCloudInitializationState.CONFIGURED
        sdkConfig.makeAvailable(sdk)
    }

    /**
     * Once the core SDK is configured, requests the CDP SDK and makes it available.
     */
    fun bindCdpModule() {
        sdkConfig.whenAvailable {
            CdpSdk.requestSdk { cdpSdkInstance ->
                cdpModule.makeAvailable(cdpSdkInstance)
            }
        }
    }

    /**
     * Resets all four values together, so no module stays available once the core SDK is not.
     */
    fun onUnavailable(reason: MarketingCloudInitializationState) {
        _state.value = reason
        sdkConfig.makeUnavailable()
        messagingModule.makeUnavailable()
        pushModule.makeUnavailable()
        cdpModule.makeUnavailable()
    }

    /**
     * Binds a feature module ([module]) to the shared [sdkConfig] lifecycle.
     * [isReady] / [isInitializing] / [requestSdk] are the SDK-provided predicates and
     * accessor for the module.
     */
    private fun <R> bindModule(
        module: MutableDeferredValue<R>,
        isReady: () -> Boolean,
        isInitializing: () -> Boolean,
        requestSdk: ((R) -> Unit) -> Unit,
    ) {
        // Registered from init, so this runs once per module as soon as the core SDK is
        // configured, whichever of init or onConfigured comes first.
        sdkConfig.whenAvailable {
            // A module that is still initializing is requested too, not treated as unavailable.
            if (isReady() || isInitializing()) {
                requestSdk { module.makeAvailable(it) }
            } else {
                // Neither ready nor initializing: the module is resolved as unavailable rather
                // than left pending.
                module.makeUnavailable()
            }
        }
    }
}
