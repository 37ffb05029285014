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
     * Shared entry data for every variant. The variants copy it and change only the back policy or
     * the phone number.
     */
    private val baseParams = ChangePhoneNumberViewModel.EntryDataObject(
        operationType = BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(skipVerification = false),
        customer = Customer(),
        backPolicy = ChangePhoneNumberViewModel.BackPolicy.ENABLED,
    )

    /**
     * Only the first variant enables phone prefixes in the config. The other two use the default
     * cache resolver.
     */
    override fun provideValues(factory: CommonPreviewProvider<ChangePhoneNumberViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            // basic version
            factory.getMockedViewModelSupplier(
                cacheResolver = MockCacheResolver(config = Config(phonePrefixesEnabled = true))
            ) { start(entryDataObject = baseParams) },
            // only by logout policy
            getMockedViewModelSupplier {
                start(
                    entryDataObject = baseParams.copy(
                        backPolicy = ChangePhoneNumberViewModel.BackPolicy.ONLY_BY_LOGOUT,
                    )
                )
            },
            // disabled policy
            getMockedViewModelSupplier {
                // This is the only variant that starts with a phone number already filled in.
                start(
                    entryDataObject = baseParams.copy(
                        backPolicy = ChangePhoneNumberViewModel.BackPolicy.DISABLED,
                        phoneNumber = "+48666777888",
                    )
                )
            },
        )
}
