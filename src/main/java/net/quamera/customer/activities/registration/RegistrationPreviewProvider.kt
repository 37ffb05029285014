/*
 * Supplies three registration screen previews. Each one starts the view model from one shared base
 * entry data object and changes either the config, the prefilled fields or the actions run after
 * start.
 */
package net.quamera.customer.activities.registration

import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.registration.RegistrationViewModel
import net.quamera.customer.utils.datadog.LoginCujFlow
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Every init calls start before anything else, and the third one then calls onContinueClicked on
 * the still empty form.
 */
internal class RegistrationPreviewProvider : BasePreviewProvider<RegistrationViewModel>() {

    /**
     * Built once per provider instance, so LoginCujFlow.createNew() runs once and all three
     * previews share the same flow. Email, name and fixed phone are null, which gives an empty
     * form that the second preview fills through copy.
     */
    private val basicData = RegistrationViewModel.EntryDataObject(
        operationType = BaseLoginRegisterViewModel.OperationType.StandardLogin(
            LoginCujFlow.createNew(),
            false
        ),
        email = null,
        name = null,
        fixedPhone = null,
    )

    /**
     * The previews are: an empty form on the default config; a prefilled form with phone
     * registration on; and an empty form right after continue is pressed.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<RegistrationViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            viewModelInit = {
                start(basicData)
            }
        ),
        factory.getMockedViewModelSupplier(
            cacheResolver = MockCacheResolver(
                mockedConfig = Config(
                    phoneRegistrationEnabled = true,
                )
            ),
            viewModelInit = {
                start(
                    basicData.copy(
                        email = "email@example.com",
                        name = "John Doe",
                        fixedPhone = "+48222333444",
                    )
                )
            }
        ),
        factory.getMockedViewModelSupplier(
            viewModelInit = {
                start(basicData)
                onContinueClicked()
            }
        ),
    )
}
