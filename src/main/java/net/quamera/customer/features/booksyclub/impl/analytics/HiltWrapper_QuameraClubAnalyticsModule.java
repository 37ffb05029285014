package net.quamera.customer.features.booksyclub.impl.analytics;

/**
 * Includes QuameraClubAnalyticsModule; this wrapper declares nothing else.
 */
@dagger.Module(
    includes = {
        QuameraClubAnalyticsModule.class
    }
)
public final class HiltWrapper_QuameraClubAnalyticsModule {
}
