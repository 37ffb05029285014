/*
 * Picks the URL for each OkHttp request from the Microservice annotation on the Retrofit interface
 * that declared the called method, falling back to CORE.
 */
package net.quamera.customer.networking

import javax.inject.Inject
import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.shared.networking.interceptor.UrlFormatter
import okhttp3.HttpUrl
import okhttp3.Request
import retrofit2.Invocation

class MicroserviceUrlFormatter @Inject constructor(
) : UrlFormatter {

    override fun formatUrl(
        request: Request
    ): HttpUrl = request.getMicroservice().getFormattedUrl(request)

    /**
     * Requests without a Retrofit Invocation tag, or whose interface lacks the annotation, resolve
     * to CORE.
     */
    private fun Request.getMicroservice(): MicroserviceType = tag(Invocation::class.java)
        ?.method()
        ?.declaringClass
        ?.getAnnotation(Microservice::class.java)
        ?.microserviceType
        ?: MicroserviceType.CORE

}
