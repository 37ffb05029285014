/*
 * Binds RealLogoutUseCase as the LogoutUseCase implementation wherever this Dagger module is
 * installed.
 */
package net.quamera.customer.features.logout.impl.domain

import dagger.Binds
import dagger.Module
import net.quamera.customer.features.logout.api.domain.LogoutUseCase

@Module
internal abstract class LogoutAppModule {

    @Binds
    abstract fun bindLogoutUseCase(real: RealLogoutUseCase): LogoutUseCase
}
