/*
 * Rewrites each outgoing request URL for the microservice that its Retrofit API interface names,
 * using CORE as the default.
 */
package net.quamera.customer.shared.networking

import javax.inject.Inject
import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.shared.networking.interceptor.UrlFormatter
import okhttp3.HttpUrl
import okhttp3.Request
import retrofit2.Invocation

class MicroserviceUrlFormatter @Inject constructor() :
    UrlFormatter {
    override fun formatUrl(request: Request): HttpUrl {
        return getMicroservice(request).getFormattedUrl(request)
    }

    // Reads the target microservice from the @Microservice annotation of the Retrofit API interface.
    private fun getMicroservice(request: Request): MicroserviceType {
        // Requests that carry no Retrofit Invocation tag, and interfaces without @Microservice, go
        // to CORE. The annotation is read from the declaring interface, never from the method.
        return request.tag(Invocation::class.java)
            ?.method()?.declaringClass
            ?.getAnnotation(Microservice::class.java)
            ?.microserviceType
            ?: MicroserviceType.CORE
    }
}
