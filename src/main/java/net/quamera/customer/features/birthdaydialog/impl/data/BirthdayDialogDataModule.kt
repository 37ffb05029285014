/*
 * Dagger module that binds TimeProvider to RealTimeProvider wherever the interface is injected.
 */
package net.quamera.customer.features.birthdaydialog.impl.data

import dagger.Binds
import dagger.Module

@Module
internal abstract class BirthdayDialogDataModule {

    @Binds
    abstract fun bindTimeProvider(real: RealTimeProvider): TimeProvider
}
