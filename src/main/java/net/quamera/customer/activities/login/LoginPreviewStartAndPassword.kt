/*
 * Prepares a login view model for a preview by starting a standard login with a sample email, then
 * entering a sample password.
 */
package net.quamera.customer.activities.login

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.login.LoginViewModel
import net.quamera.customer.utils.datadog.LoginCujFlow

@Composable
fun LoginPreviewStartAndPassword(viewModel: LoginViewModel) {
    viewModel.start(
        objectData = LoginViewModel.EntryDataObject(
            operationType = BaseLoginRegisterViewModel.OperationType.StandardLogin(cujFlow = LoginCujFlow.createNew(), false),
            email = "email@example.com"
        )
    )
    // Runs after start(), so the password is entered on a started login.
    viewModel.onPasswordChanged("password")
}
