package net.quamera.shared.networking.log.di;

/**
 * Dagger module that only includes NetworkLogModule and adds no bindings.
 */
@dagger.Module(includes = NetworkLogModule.class)
public final class HiltWrapper_NetworkLogModule {
}
