/*
 * Builds the Resolvers bundle for a given activity. It mixes resolvers newly created around that
 * activity with application-wide ones taken from QuameraApplication and from singletons.
 */
package net.quamera.customer.utils.mvvm

import net.quamera.customer.QuameraApplication
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.android.resolvers.BasicRealFirestoreResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.analytics.RealAnalyticsResolver

object ResolversUtils {
    fun createResolvers(activity: BaseActivity): Resolvers {
        // Resources, localization, utils and external tools resolvers are built from the passed
        // activity on each call. Requests, cache, analytics and Firestore come from shared
        // application sources.
        return Resolvers(
            requestsResolver = RealRequestsResolver(QuameraApplication.getConnectionHandlerAsync()),
            resourcesResolver = RealResourcesResolver(activity),
            cacheResolver = QuameraApplication.getCacheResolver(),
            analyticsResolver = RealAnalyticsResolver.getInstance(),
            legacyResultResolver = RealLegacyResultResolver(),
            localizationHelperResolver = RealLocalizationHelperResolver(activity),
            utilsResolver = RealUtilsResolver(activity),
            externalToolsResolver = RealExternalToolsResolver(
                activity = activity,
                externalToolsAppResolver = QuameraApplication.getExternalToolsAppResolver(),
            ),
            firestoreResolver = BasicRealFirestoreResolver
        )
    }
}
