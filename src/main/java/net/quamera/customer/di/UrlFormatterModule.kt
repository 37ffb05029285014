/*
 * Dagger binding that supplies MicroserviceUrlFormatter wherever a UrlFormatter is injected,
 * scoped as a singleton in the component that installs it.
 */
package net.quamera.customer.di

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import net.quamera.customer.networking.MicroserviceUrlFormatter
import net.quamera.shared.networking.interceptor.UrlFormatter

@Module
abstract class UrlFormatterModule {

    @Binds
    @Singleton
    abstract fun bindUrlFormatter(
        microserviceUrlFormatter: MicroserviceUrlFormatter
    ): UrlFormatter
}
