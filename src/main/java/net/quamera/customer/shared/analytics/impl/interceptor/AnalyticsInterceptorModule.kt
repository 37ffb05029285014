/*
 * Assembles the ordered lists of event and screen interceptors supplied through Dagger. Event
 * interceptors arrive as constructor-injected parameters and are collected into a plain List
 * rather than a multibound set, so the position of each entry is fixed by this code.
 */
package net.quamera.customer.shared.analytics.impl.interceptor

import dagger.Module
import dagger.Provides
import net.quamera.customer.shared.analytics.impl.interceptor.firebase.FingerprintTrackInterceptor
import net.quamera.customer.shared.analytics.impl.interceptor.firebase.TooManyParamsTrackInterceptor
import net.quamera.customer.shared.analytics.impl.interceptor.firebase.UserEmailTrackInterceptor
import net.quamera.customer.shared.analytics.impl.interceptor.segment.InjectTraitsTrackInterceptor
import net.quamera.customer.shared.analytics.impl.interceptor.segment.InjectTraitsTrackScreenInterceptor
import net.quamera.shared.analytics.api.TrackInterceptor
import net.quamera.shared.analytics.api.TrackScreenInterceptor

@Module
object AnalyticsInterceptorModule {
    @Provides
    fun providesTrackInterceptors(
        userEmailInterceptor: UserEmailTrackInterceptor,
        fingerprintInterceptor: FingerprintTrackInterceptor,
        tooManyParamsInterceptor: TooManyParamsTrackInterceptor,
        nameTooLongInterceptor: AnalyticsNameTooLongInterceptor,
        debugToastInterceptor: DebugToastTrackInterceptor,
        injectTraitsInterceptor: InjectTraitsTrackInterceptor,
        basicPropertiesInterceptor: BasicPropertiesTrackInterceptor
    ): List<TrackInterceptor> {
        // The returned list holds five interceptors in this order: user email, fingerprint,
        // too-many-params, inject-traits, basic properties; changing the add calls changes that
        // order.
        return buildList {
            add(userEmailInterceptor)
            add(fingerprintInterceptor)
            add(tooManyParamsInterceptor)
            add(injectTraitsInterceptor)
            add(basicPropertiesInterceptor)
        }
    }

    @Provides
    fun provideTrackScreenInterceptors(
        injectTraitsInterceptor: InjectTraitsTrackScreenInterceptor
    ): List<TrackScreenInterceptor> {
        // Screen tracking gets only the trait-injecting interceptor.
        return buildList {
            add(injectTraitsInterceptor)
        }
    }
}
