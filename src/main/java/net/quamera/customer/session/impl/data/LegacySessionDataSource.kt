package net.quamera.customer.session.impl.data

import net.quamera.customer.session.api.model.AccessToken

/**
 * Seam over the legacy access-token source. Single-method so it can be expressed as a lambda.
 */
internal interface LegacySessionDataSource {
    /**
     * A null result means the legacy source has no token.
     */
    fun get(): AccessToken?
}
