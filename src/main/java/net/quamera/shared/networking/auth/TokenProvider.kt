/*
 * Supplies the token AuthInterceptor sends; null means the header is left off.
 */
package net.quamera.shared.networking.auth

interface TokenProvider {

    fun getAccessToken(): String?
}
