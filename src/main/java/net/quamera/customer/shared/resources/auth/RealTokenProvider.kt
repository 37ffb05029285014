/*
 * Returns the access token held by the injected BasicCacheResolver, or null when that resolver
 * holds none.
 */
package net.quamera.customer.shared.resources.auth

import javax.inject.Inject

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.shared.networking.auth.TokenProvider

class RealTokenProvider @Inject constructor(
  private val cacheResolver: BasicCacheResolver
) : TokenProvider {
  override fun getAccessToken(): String? = cacheResolver.accessToken
}
