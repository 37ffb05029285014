/*
 * Binds each OkHttp interceptor into a map keyed by InterceptorPriority, then flattens that map
 * into the ordered set that NetworkingModule adds to the client.
 */
package net.quamera.shared.networking.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import net.quamera.shared.networking.interceptor.AuthInterceptor
import net.quamera.shared.networking.interceptor.CrashlyticsLoggingInterceptor
import net.quamera.shared.networking.interceptor.HeadersInterceptor
import net.quamera.shared.networking.interceptor.UrlFormatterInterceptor
import okhttp3.Interceptor

@Module
object InterceptorModule {

    /**
     * A linked set keeps the order of InterceptorPriority, so OkHttp applies the captcha check, URL
     * formatting, tracing, common headers, auth and the rest in that order to each request.
     */
    @Provides
    fun providesInterceptors(
        interceptors: Map<InterceptorPriority, @JvmSuppressWildcards Interceptor>,
    ): Set<@JvmSuppressWildcards Interceptor> = interceptors.toSortedMap().values.toCollection(linkedSetOf())

    @Provides
    @IntoMap
    @InterceptorKey(InterceptorPriority.URL_FORMATTER)
    fun providesUrlFormatterInterceptor(interceptor: UrlFormatterInterceptor): Interceptor = interceptor

    @Provides
    @IntoMap
    @InterceptorKey(InterceptorPriority.HEADERS)
    fun providesHeadersInterceptor(interceptor: HeadersInterceptor): Interceptor = interceptor

    @Provides
    @IntoMap
    @InterceptorKey(InterceptorPriority.AUTH)
    fun providesAuthInterceptor(interceptor: AuthInterceptor): Interceptor = interceptor

    /**
     * Where this runs relative to the others depends only on where CRASHLYTICS sorts in
     * InterceptorPriority, not on its position in this module.
     */
    @Provides
    @IntoMap
    @InterceptorKey(InterceptorPriority.CRASHLYTICS)
    fun providesCrashlyticsLoggingInterceptor(interceptor: CrashlyticsLoggingInterceptor): Interceptor = interceptor
}
