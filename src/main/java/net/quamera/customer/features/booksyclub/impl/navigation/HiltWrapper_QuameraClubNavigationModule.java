package net.quamera.customer.features.booksyclub.impl.navigation;

/**
 * Declares no bindings itself. It only includes QuameraClubNavigationModule.
 */
@dagger.Module(
    includes = QuameraClubNavigationModule.class
)
public final class HiltWrapper_QuameraClubNavigationModule {
}
