/*
 * Supplies the Facebook client's dependencies to Dagger: one AppEventsLogger per component, built
 * from the application context, and a binding of FacebookAnalyticsClient into the AnalyticsClient
 * map under AnalyticsProvider.Facebook.
 */
package net.quamera.shared.analytics.impl.provider.facebook

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import net.quamera.shared.analytics.api.provider.AnalyticsClient
import net.quamera.shared.analytics.api.provider.AnalyticsProvider
import net.quamera.shared.analytics.impl.di.AnalyticsProviderKey

@Module
abstract class FacebookAnalyticsClientModule {

    /**
     * The Provides method sits in a companion object because a module with abstract Binds methods
     * cannot hold instance Provides methods.
     */
    companion object {
        @Provides
        @Singleton
        fun provideAppEventsLogger(@ApplicationContext context: Context): AppEventsLogger =
            AppEventsLogger.newLogger(context)
    }

    @Binds
    @IntoMap
    @AnalyticsProviderKey(AnalyticsProvider.Facebook)
    abstract fun bindFacebookClient(impl: FacebookAnalyticsClient): AnalyticsClient

}
