/*
 * Wraps EppoUtils as one entry point for the app's feature flags. initialize sets up the Eppo
 * client with the app's collaborators, and isEnabled reads a boolean assignment. The two debug
 * helpers expose the user context and a listing of flag names with their values. initialize has to
 * run first for isEnabled to return anything but its default.
 */
package net.quamera.customer.utils.featuremanagement

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import net.quamera.common.base.utils.featuremanagement.FeatureFlag
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.featuremanagement.BasicFeatureFlags
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.EppoEnv
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.analytics.AnalyticsResolver

object FeatureFlagsUtils {

    fun initialize(
        context: Application,
        config: Config?,
        externalScope: CoroutineScope,
        analyticsResolver: AnalyticsResolver,
        cacheResolver: CacheResolver,
        externalToolsResolver: BasicExternalToolsAppResolver
    ) {
        // The second argument is positional: it is true only when config is non-null and its
        // eppoEnv is TEST, so a null config is treated like any other environment.
        EppoUtils.initialize(
            application = context,
            config?.eppoEnv == EppoEnv.TEST,
            coroutineScope = externalScope,
            analyticsResolver = analyticsResolver,
            cacheResolver = cacheResolver,
            externalToolsAppResolver = externalToolsResolver,
        )
    }

    /**
     * The Eppo assignment of the flag; false while Eppo is not initialized.
     */
    @JvmStatic
    fun isEnabled(flag: FeatureFlag): Boolean = EppoUtils.getBoolAssignmentForFeatureFlag(flag, false)

    fun printUserContextForDebug(resourcesResolver: ResourcesResolver) =
        EppoUtils.printUserContextForDebugFeatureFlags(resourcesResolver = resourcesResolver)

    /**
     * Builds debug pairs of name and value text. Entries of the three FeatureFlag enums are read
     * through featureFlagsGet and named by flagName. CustomerFeatureFlags entries are read through
     * isEnabled, named by key, and appended after them. The result is a List, so duplicate names
     * would both appear.
     */
    fun printAllForDebug(externalToolsResolver: BasicExternalToolsAppResolver) =
        buildList<FeatureFlag> {
            addAll(BasicFeatureFlags.entries)
            addAll(FeatureFlags.entries)
            // Fully qualified because the booking module's enum has the same simple name as this
            // package's FeatureFlags.
            addAll(net.quamera.customer.booking.featuremanagement.FeatureFlags.entries)
        }.map {
            Pair(it.flagName, externalToolsResolver.featureFlagsGet(it).toString())
        } + CustomerFeatureFlags.entries.map {
            Pair(it.key, externalToolsResolver.isEnabled(it).toString())
        }
}
