/*
 * Supplies preview states for the phone-number change screen. provideValues yields a lazy sequence
 * of three mocked view-model suppliers, and each supplier calls start with an entry data object
 * derived from one shared base. The variants differ only in back policy, and the last one also
 * fixes the phone number.
 */
package net.quamera.customer.activities.settings

import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ChangePhoneNumberPreviewProvider : BasePreviewProvider<ChangePhoneNumberViewModel>() {

    /**
     * Shared entry data for every variant: a login-data update not tied to a process, an empty
     * Customer and back navigation enabled. The other variants derive from it with copy rather
     * than building their own.
     */
    private val baseParams = ChangePhoneNumberViewModel.EntryDataObject(
        operationType = BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(forProcess = false),
        customer = Customer(),
        backPolicy = ChangePhoneNumberViewModel.BackPolicy.ENABLED,
    )

    /**
     * Only the first variant passes its own config to the cache resolver. The other two use the
     * default cache resolver.
     */
    override fun provideValues(factory: CommonPreviewProvider<ChangePhoneNumberViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            // basic version
            factory.getMockedViewModelSupplier(
                cacheResolver = MockCacheResolver(mockedConfig = Config())
            ) { start(data = baseParams) },
            // only by logout policy
            factory.getMockedViewModelSupplier {
                start(
                    data = baseParams.copy(
                        backPolicy = ChangePhoneNumberViewModel.BackPolicy.ONLY_BY_LOGOUT,
                    )
                )
            },
            // disabled policy
            factory.getMockedViewModelSupplier {
                // Only this variant sets fixedPhone, so it is the only one shown with the number
                // already fixed alongside the disabled back policy.
                start(
                    data = baseParams.copy(
                        backPolicy = ChangePhoneNumberViewModel.BackPolicy.DISABLED,
                        fixedPhone = "+48666777888",
                    )
                )
            },
        )
}
