/*
 * Binds each screen-level resolver interface to its Real implementation and exposes the current
 * Activity as BaseActivity. Unlike the app-wide module, none of these bindings carry a scope. A
 * component that installs this module must also supply an Activity binding for
 * provideBaseActivity.
 */
package net.quamera.customer.mvvm.base.resolvers

import android.app.Activity
import dagger.Binds
import dagger.Module
import dagger.Provides
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.utils.analytics.RealAnalyticsResolver
import net.quamera.customer.utils.mvvm.RealExternalToolsResolver
import net.quamera.customer.utils.mvvm.RealLegacyResultResolver
import net.quamera.customer.utils.mvvm.RealLocalizationHelperResolver
import net.quamera.customer.utils.mvvm.RealRequestsResolver
import net.quamera.customer.utils.mvvm.RealResourcesResolver
import net.quamera.customer.utils.mvvm.RealUtilsResolver

@Module
abstract class ResolversModule {

    @Binds
    abstract fun bindAnalyticsResolver(real: RealAnalyticsResolver): AnalyticsResolver

    @Binds
    abstract fun bindExternalToolsResolver(real: RealExternalToolsResolver): ExternalToolsResolver

    @Binds
    abstract fun bindLegacyResultResolver(real: RealLegacyResultResolver): LegacyResultResolver

    @Binds
    abstract fun bindLocalizationHelperResolver(real: RealLocalizationHelperResolver): LocalizationHelperResolver

    @Binds
    abstract fun bindRequestsResolver(real: RealRequestsResolver): RequestsResolver

    @Binds
    abstract fun bindResourcesResolver(real: RealResourcesResolver): ResourcesResolver

    @Binds
    abstract fun bindUtilsResolver(real: RealUtilsResolver): UtilsResolver

    companion object {

        /**
         * The bound Activity must be a BaseActivity, otherwise the as cast throws
         * ClassCastException when injected. Because the method is unscoped, the cast runs on every
         * request.
         */
        @Provides
        fun provideBaseActivity(activity: Activity): BaseActivity =
            activity as BaseActivity
    }
}
