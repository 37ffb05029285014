/*
 * Prepares a login view model for a preview by starting a standard login with a new LoginCujFlow
 * and a sample email, then triggering Continue.
 */
package net.quamera.customer.activities.login

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.login.LoginViewModel
import net.quamera.customer.utils.datadog.LoginCujFlow

@Composable
fun LoginPreviewStartAndContinue(viewModel: LoginViewModel) {
    viewModel.start(
        objectData = LoginViewModel.EntryDataObject(
            operationType = BaseLoginRegisterViewModel.OperationType.StandardLogin(cujFlow = LoginCujFlow.createNew(), false),
            email = "email@example.com"
        )
    )
    // Runs after start(), so Continue acts on the entry data just supplied.
    viewModel.onContinueClicked()
}
