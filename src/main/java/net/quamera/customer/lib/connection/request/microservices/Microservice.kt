package net.quamera.customer.lib.connection.request.microservices

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Microservice Annotation for Retrofit Request
 *
 * This annotation should be used on Retrofit interface declarations
 * to indicate that they refer to a different microservice.
 *
 * It should not be used with normal, non-microservice, requests.
 *
 * Example use:
 *
 * @Microservice(microserviceType = MicroserviceType.UTILS)
 * interface UiTextRequest {
 *     ...
 * }
 *
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Microservice(val microserviceType: MicroserviceType)
