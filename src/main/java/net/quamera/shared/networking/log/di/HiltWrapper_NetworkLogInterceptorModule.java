package net.quamera.shared.networking.log.di;

/**
 * Dagger module that only includes NetworkLogInterceptorModule and adds no bindings.
 */
@dagger.Module(includes = NetworkLogInterceptorModule.class)
public final class HiltWrapper_NetworkLogInterceptorModule {
}
