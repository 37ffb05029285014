/*
 * Supplies previews with a single state: the factory wraps a default-constructed
 * LanguageViewModel, passing no entry data or resolvers.
 */
package net.quamera.customer.activities.settings

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.LanguageViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class LanguagePreviewProvider: BasePreviewProvider<LanguageViewModel>() {
    override fun provideValues(factory: CommonPreviewProvider<LanguageViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier {
            // Built inside the lambda, so each call to the supplier constructs a new model.
            LanguageViewModel()
        },
    )
}
