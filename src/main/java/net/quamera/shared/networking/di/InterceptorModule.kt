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
     * A linked set keeps insertion order, so OkHttp applies URL formatting, then common headers,
     * then auth to each request.
     */
    @Provides
    fun providesInterceptors(
        urlFormatterInterceptor: UrlFormatterInterceptor,
        headersInterceptor: HeadersInterceptor,
        authInterceptor: AuthInterceptor,
    ): Set<@JvmSuppressWildcards Interceptor> = linkedSetOf(
        urlFormatterInterceptor,
        headersInterceptor,
        authInterceptor,
    )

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

    @Provides
    @IntoMap
    @InterceptorKey(InterceptorPriority.CRASHLYTICS)
    fun providesCrashlyticsLoggingInterceptor(interceptor: CrashlyticsLoggingInterceptor): Interceptor = interceptor
}
