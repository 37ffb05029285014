package net.quamera.shared.navigation;

// Hilt wrapper for NavigationModule.
@dagger.Module(
    includes = {
        NavigationModule.class
    }
)
public final class HiltWrapper_NavigationModule {
}
