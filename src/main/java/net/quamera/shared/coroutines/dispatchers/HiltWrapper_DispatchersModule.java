/*
 * Adds no bindings itself and only includes DispatchersModule's bindings.
 */
package net.quamera.shared.coroutines.dispatchers;

@dagger.Module(includes = DispatchersModule.class)
public final class HiltWrapper_DispatchersModule {
}
