/*
 * Adds the injected NetworkLogInterceptor to a Dagger map of OkHttp interceptors, under
 * InterceptorKey with LOGGING priority.
 */
package net.quamera.shared.networking.log.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import net.quamera.shared.networking.di.InterceptorKey
import net.quamera.shared.networking.di.InterceptorPriority
import net.quamera.shared.networking.log.NetworkLogInterceptor
import okhttp3.Interceptor

@Module
object NetworkLogInterceptorModule {

    /**
     * Hands back the same injected instance, typed only as Interceptor, to fill that map entry.
     */
    @Provides
    @IntoMap
    @InterceptorKey(InterceptorPriority.LOGGING)
    fun providesNetworkLogInterceptor(
        interceptor: NetworkLogInterceptor,
    ): Interceptor = interceptor
}
