package net.quamera.customer.features.booksyclub.impl.di;

/**
 * Declares no bindings itself. It only includes QuameraClubDataModule.
 */
@dagger.Module(
    includes = QuameraClubDataModule.class
)
public final class HiltWrapper_QuameraClubDataModule {
}
