package net.quamera.customer.activities.login

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.login.LoginViewModel
import net.quamera.customer.utils.datadog.LoginCujFlow
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class LoginPreviewProvider : BasePreviewProvider<LoginViewModel>() {

    /**
     * Two preview states. The first applies no setup to the mocked view model. The second starts it
     * with an email first, so that state can be compared with the untouched one.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<LoginViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> LoginViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            viewModelInit = { },
        ),
        factory.getMockedViewModelSupplier(
            viewModelInit = {
                start(LoginViewModel.EntryDataObject(BaseLoginRegisterViewModel.OperationType.StandardLogin(LoginCujFlow.createNew(), false), "email@example.com"))
            },
        ),
    )

}
