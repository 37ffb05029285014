/*
 * Groups LogoutModule into a Dagger module that has no bindings of its own.
 */
package net.quamera.customer.features.logout.impl.domain;

import dagger.Module;

@Module(
    includes = {
        LogoutModule.class
    }
)
public final class HiltWrapper_LogoutModule {
}
