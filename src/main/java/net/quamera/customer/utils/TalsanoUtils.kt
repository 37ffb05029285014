package net.quamera.customer.utils

import android.content.Context

import com.talsano.surveys.Talsano

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.quamera.common.base.utils.ExceptionUtils.runSafeWithCrashRecording
import net.quamera.customer.R
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags

/**
 * Talsano in-app surveys: started behind FEATURE_TALSANO, fed with the Firebase events (which
 * trigger surveys) and the logged-in user's id, and switched off by the user's consent.
 */
object TalsanoUtils {

    /**
     * Consent may arrive before the SDK is started, so it is kept and applied at start.
     */
    private var optedOut = false

    fun initTalsano(
        scope: CoroutineScope,
        context: Context,
        cacheResolver: BasicCacheResolver,
        externalToolsResolver: BasicExternalToolsAppResolver,
    ) {
        // Launched so the flag lookup does not hold up the app start.
        scope.launch {
            if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_TALSANO)) {
                runSafeWithCrashRecording {
                    Talsano.init(context, context.getString(R.string.talsano_api_key))
                    Talsano.setOptOut(optedOut)
                    Talsano.setUserId(BasicEventUtils.getUserId(cacheResolver = cacheResolver))
                }
            }
        }
    }

    /**
     * Does nothing until the SDK is started.
     */
    fun handleFirebaseEvent(eventName: String, params: Map<String, Any?>?) {
        if (Talsano.isInitialized) {
            runSafeWithCrashRecording { Talsano.trackEvent(eventName, params.orEmpty()) }
        }
    }

    fun optOut(optOut: Boolean) {
        optedOut = optOut
        if (Talsano.isInitialized) {
            Talsano.setOptOut(optOut)
        }
    }

    fun setUserId(userId: String?) {
        if (Talsano.isInitialized) {
            Talsano.setUserId(userId)
        }
    }

    fun clearUserId() {
        if (Talsano.isInitialized) {
            Talsano.logout()
        }
    }
}
