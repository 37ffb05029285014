/*
 * Binds MicroserviceUrlFormatter as the singleton UrlFormatter, so one instance is shared within
 * the component.
 */
package net.quamera.customer.shared.networking

import dagger.Binds
import javax.inject.Singleton
import net.quamera.shared.networking.interceptor.UrlFormatter

@dagger.Module
abstract class UrlFormatterModule {

    @Binds
    @Singleton
    abstract fun bindUrlFormatter(microserviceUrlFormatter: MicroserviceUrlFormatter): UrlFormatter
}
