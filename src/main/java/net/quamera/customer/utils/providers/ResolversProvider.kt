/*
 * Declares a contract for obtaining resolver objects, with one method per resolver type, and
 * leaves it to implementations to decide how each is created or shared. Five methods take no
 * arguments, while four require a BasicActivity, so those four resolvers can only be obtained
 * where an activity instance is at hand.
 */
package net.quamera.customer.utils.providers

import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver

/**
 * Provides all resolvers.
 */
interface ResolversProvider {
    /**
     * Takes no argument, so it can be called without any activity.
     */
    fun provideBasicAnalyticsResolver(): BasicAnalyticsResolver
    fun provideBasicCacheResolver(): BasicCacheResolver
    /**
     * Requires the calling activity, so callers without one cannot obtain this resolver.
     */
    fun provideBasicExternalToolsResolver(activity: BasicActivity): BasicExternalToolsResolver
    fun provideBasicFirestoreResolver(): BasicFirestoreResolver
    fun provideBasicLegacyResultResolver(): BasicLegacyResultResolver
    fun provideBasicLocalizationHelperResolver(activity: BasicActivity): BasicLocalizationHelperResolver
    fun provideBasicRequestsResolver(): BasicRequestsResolver
    /**
     * Activity-bound, like the external tools, localization helper and utils resolvers.
     */
    fun provideBasicResourcesResolver(activity: BasicActivity): BasicResourcesResolver
    fun provideBasicUtilsResolver(activity: BasicActivity): BasicUtilsResolver
}
