package net.quamera.customer.activities.registration

import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.registration.RegistrationViewModel
import net.quamera.customer.utils.datadog.LoginCujFlow
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class RegistrationPreviewProvider : BasePreviewProvider<RegistrationViewModel>() {

    /**
     * Built once per provider, so all three previews share this LoginCujFlow instance; null email,
     * name and phone give an empty form.
     */
    private val basicData = RegistrationViewModel.EntryDataObject(
        operationType = BaseLoginRegisterViewModel.OperationType.StandardLogin(
            LoginCujFlow.createNew(),
            false
        ),
        email = null,
        name = null,
        phoneNumber = null,
    )

    /**
     * The previews are: an empty form on the default config; a prefilled form with phone
     * registration and unified auth on; and an empty form right after continue is pressed.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<RegistrationViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            startEffect = {
                it.start(basicData)
            }
        ),
        factory.getMockedViewModelSupplier(
            cacheResolver = MockCacheResolver(
                config = Config(
                    phoneRegistrationEnabled = true,
                    useCustomerUnifiedAuth = true,
                )
            ),
            startEffect = {
                it.start(
                    basicData.copy(
                        email = "email@example.com",
                        name = "John Doe",
                        phoneNumber = "+48222333444",
                    )
                )
            }
        ),
        factory.getMockedViewModelSupplier(
            startEffect = {
                it.start(basicData)
                it.onContinueClicked()
            }
        ),
    )
}
