/*
 * Picks which main activity class to launch by reading the REFACTOR_MAIN_ACTIVITY feature flag
 * through the context's resolvers provider.
 */
package net.quamera.customer.utils

import android.content.Context
import net.quamera.customer.MainActivity
import net.quamera.customer.MainActivityOld
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.utils.featuremanagement.FeatureFlags

object MainActivityUtils {
    @JvmStatic
    fun resolveMainActivityClass(context: Context): Class<*> {
        // with(context) makes the context the receiver that asResolversProvider() is called on.
        return with(context) {
            val shouldOpenNewFeed = asResolversProvider()
                .provideBasicExternalToolsAppResolver()
                .featureFlagsGet(FeatureFlags.REFACTOR_MAIN_ACTIVITY)
            // A true flag yields MainActivity; false yields MainActivityOld.
            if (shouldOpenNewFeed) {
                MainActivity::class.java
            } else {
                MainActivityOld::class.java
            }
        }
    }
}
