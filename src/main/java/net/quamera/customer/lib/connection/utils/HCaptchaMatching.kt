/*
 * Decides whether an OkHttp request hits an HCaptchaTarget by normalising both paths and checking
 * the request method against the target's methods.
 */
package net.quamera.customer.lib.connection.utils

import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.data.config.HCaptchaTarget

import okhttp3.Request

fun HCaptchaTarget.matches(request: Request): Boolean {
    val targetPathMethod = this
    val requestPath = request.url.encodedPath
    // Requests whose path lacks this prefix never match, whatever the target.
    if (!requestPath.startsWith("/SERVICE_PLACEHOLDER/")) {
        return false
    }

    // Compare paths without the core service postfix and trailing slashes
    val targetPath = targetPathMethod.path.orEmpty()
        .replace("/${MicroserviceType.CORE.postfixIfNeeded}", "")
        .dropLastWhile { it == '/' }
    // For example, prefix plus "a/b//" becomes "a/b", equal to a target path "a/b/".
    val pathToMatch = requestPath.removePrefix("/SERVICE_PLACEHOLDER/")
        .dropLastWhile { it == '/' }
    // A null methods list becomes empty and never matches; the method check is case-sensitive.
    return targetPath == pathToMatch && targetPathMethod.methods.orEmpty().contains(request.method)
}
