/*
 * Binds RealTokenProvider as the TokenProvider implementation for the networking layer.
 */
package net.quamera.customer.shared.networking

import dagger.Binds
import net.quamera.customer.shared.resources.auth.RealTokenProvider
import net.quamera.shared.networking.auth.TokenProvider

@dagger.Module
abstract class TokenModule {

    @Binds
    abstract fun bindTokenProvider(impl: RealTokenProvider): TokenProvider
}
