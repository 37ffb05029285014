package net.quamera.customer.shared.analytics.impl.provider.segment;

import dagger.Module;

/**
 * Wrapper module that includes SegmentModule.
 */
@Module(
        includes = SegmentModule.class
)
public final class HiltWrapper_SegmentModule {
}
