/*
 * Adds the Datadog OkHttp interceptor to the interceptor map under the TRACING priority key,
 * tracing only requests to the configured server host.
 */
package net.quamera.customer.shared.networking

import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.trace.TraceContextInjection
import dagger.Provides
import dagger.multibindings.IntoMap
import net.quamera.shared.networking.di.InterceptorKey
import net.quamera.shared.networking.di.InterceptorPriority
import net.quamera.shared.resources.config.RequestConfigDataSource
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

@dagger.Module
object DatadogInterceptorModule {

    /**
     * If serverAddress does not parse as an http or https URL, for example because it lacks a
     * scheme, tracedHosts ends up empty. About 5 percent of traces are kept, and only sampled
     * requests get trace headers.
     */
    @Provides
    @IntoMap
    @InterceptorKey(InterceptorPriority.TRACING)
    fun providesDatadogInterceptor(
        requestConfigDataSource: RequestConfigDataSource,
    ): Interceptor = DatadogInterceptor.Builder(
        tracedHosts = listOfNotNull(
            requestConfigDataSource.config.serverAddress.toHttpUrlOrNull()?.host,
        ),
    )
        .setTraceSampler(RateBasedSampler(5.0))
        .setTraceContextInjection(TraceContextInjection.SAMPLED)
        .build()
}
