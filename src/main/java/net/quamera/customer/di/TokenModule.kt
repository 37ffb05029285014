/*
 * Dagger binding that makes SharedPreferencesTokenProvider the implementation injected wherever a
 * TokenProvider is requested.
 */
package net.quamera.customer.di

import dagger.Binds
import dagger.Module
import net.quamera.customer.shared.resources.auth.SharedPreferencesTokenProvider
import net.quamera.shared.networking.auth.TokenProvider

@Module
abstract class TokenModule {

    @Binds
    abstract fun bindTokenProvider(
        impl: SharedPreferencesTokenProvider
    ): TokenProvider
}
