/*
 * Dagger module with no bindings of its own; it only brings AppUpdateModule into the graph.
 */
package net.quamera.shared.appupdate.impl;

@dagger.Module(
    includes = {
        AppUpdateModule.class
    }
)
public final class HiltWrapper_AppUpdateModule {
}
