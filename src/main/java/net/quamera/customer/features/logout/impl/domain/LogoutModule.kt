/*
 * Binds the singleton session-expiry coordinator to its interface and contributes
 * UnauthorizedInterceptor to a Dagger map of OkHttp interceptors keyed by priority.
 */
package net.quamera.customer.features.logout.impl.domain

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import net.quamera.customer.features.logout.api.domain.SessionExpiryCoordinator
import net.quamera.customer.features.logout.impl.interceptor.UnauthorizedInterceptor
import net.quamera.shared.networking.di.InterceptorKey
import net.quamera.shared.networking.di.InterceptorPriority
import okhttp3.Interceptor

@Module
internal abstract class LogoutModule {

    @Binds
    abstract fun bindSessionExpiryCoordinator(real: RealSessionExpiryCoordinator): SessionExpiryCoordinator

    companion object {

        /**
         * Adds the interceptor under the UNAUTHORIZED key, so a component that injects the
         * interceptor map receives it; a second entry with the same key in that map fails the
         * Dagger build.
         */
        @Provides
        @IntoMap
        @InterceptorKey(InterceptorPriority.UNAUTHORIZED)
        fun provideUnauthorizedInterceptor(interceptor: UnauthorizedInterceptor): Interceptor = interceptor
    }
}
