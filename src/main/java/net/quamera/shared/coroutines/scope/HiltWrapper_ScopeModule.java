/*
 * Adds no bindings itself and only includes ScopeModule's bindings.
 */
package net.quamera.shared.coroutines.scope;

@dagger.Module(includes = ScopeModule.class)
public final class HiltWrapper_ScopeModule {
}
