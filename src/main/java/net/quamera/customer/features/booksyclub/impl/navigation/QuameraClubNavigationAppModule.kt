package net.quamera.customer.features.booksyclub.impl.navigation

import dagger.Binds
import dagger.Module

@Module
internal abstract class QuameraClubNavigationAppModule {

    /**
     * Callers depend on QuameraClubNavigator while RealQuameraClubNavigator supplies the behaviour.
     */
    @Binds
    abstract fun bindQuameraClubNavigator(
        real: RealQuameraClubNavigator,
    ): QuameraClubNavigator
}
