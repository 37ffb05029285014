package net.quamera.shared.clarity.impl.di;

/**
 * Empty wrapper whose only job is to include ClarityModule in the graph.
 */
@dagger.Module(
    includes = {
        ClarityModule.class
    }
)
public final class HiltWrapper_ClarityModule {
}
