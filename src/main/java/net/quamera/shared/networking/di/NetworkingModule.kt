/*
 * Builds the networking stack: a Gson from the bound type adapters, one shared OkHttpClient that
 * carries the ordered interceptor set, and one shared Retrofit that joins both with the configured
 * base URL.
 */
package net.quamera.shared.networking.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.shared.resources.config.RequestConfigDataSource
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The same limit applies to the connect, read and write phases and to the whole call, so no call
 * outlasts 20 seconds in total.
 */
private const val TIMEOUT_TIME_IN_SECONDS = 20L

@Module
object NetworkingModule {

    /**
     * Registers every bound type adapter, serializer or deserializer for its type.
     */
    @Provides
    fun providesGson(
        typeAdapters: Set<@JvmSuppressWildcards GsonTypeAdapter>,
    ): Gson = GsonBuilder()
        .apply { typeAdapters.forEach { registerTypeAdapter(it.type, it.typeAdapter) } }
        .create()

    @Provides
    @Singleton
    fun providesOkHttpClient(
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
    ): OkHttpClient {
        // addInterceptor appends in iteration order, so the set's order from InterceptorModule is
        // the order in which each request passes through the interceptors.
        return OkHttpClient
            .Builder()
            .connectTimeout(TIMEOUT_TIME_IN_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_TIME_IN_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_TIME_IN_SECONDS, TimeUnit.SECONDS)
            .callTimeout(TIMEOUT_TIME_IN_SECONDS, TimeUnit.SECONDS)
            .apply { interceptors.forEach(::addInterceptor) }
            .build()
    }

    /**
     * The base URL is taken once, when this singleton is built, and Retrofit throws if its path
     * does not end in a slash.
     */
    @Provides
    @Singleton
    fun providesRetrofit(
        okHttpClient: OkHttpClient,
        requestConfigDataSource: RequestConfigDataSource,
        gson: Gson,
    ): Retrofit =
        Retrofit
            .Builder()
            .baseUrl(requestConfigDataSource.config.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
}
