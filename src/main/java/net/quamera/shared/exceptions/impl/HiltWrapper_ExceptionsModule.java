/*
 * Dagger module that adds nothing itself and only includes ExceptionsModule's bindings.
 */
package net.quamera.shared.exceptions.impl;

import dagger.Module;

@Module(
    includes = {
        ExceptionsModule.class
    }
)
public final class HiltWrapper_ExceptionsModule {
}
