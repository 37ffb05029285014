package net.quamera.customer.features.logout.impl.navigation;

/**
 * The body is empty; its only role is to bring LogoutNavigationModule's bindings into the graph
 * through includes.
 */
@dagger.Module(
    includes = LogoutNavigationModule.class
)
public final class HiltWrapper_LogoutNavigationModule {
}
