package net.quamera.shared.networking.di

import dagger.Module
import dagger.Provides
import net.quamera.shared.networking.interceptor.AuthInterceptor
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
}
