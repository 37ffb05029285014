/*
 * Gives Dagger one FirebaseAnalytics per component from the application context and registers
 * FirebaseAnalyticsClient in the AnalyticsClient map under AnalyticsProvider.Firebase; the
 * client's constructor receives that same FirebaseAnalytics.
 */
package net.quamera.shared.analytics.impl.provider.firebase

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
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
abstract class FirebaseAnalyticsClientModule {

    /**
     * Kept in a companion object so the Provides method can live alongside the abstract Binds
     * method.
     */
    companion object {
        @Provides
        @Singleton
        fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics =
            FirebaseAnalytics.getInstance(context)
    }

    @Binds
    @IntoMap
    @AnalyticsProviderKey(AnalyticsProvider.Firebase)
    abstract fun bindFirebaseClient(impl: FirebaseAnalyticsClient): AnalyticsClient

}
