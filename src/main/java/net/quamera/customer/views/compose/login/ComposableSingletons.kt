package net.quamera.customer.views.compose.login

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.emptyFlow

/**
 * Keeping the lambda in an object lets callers reuse one instance unless lambda_1 is reassigned.
 */
object `ComposableSingletons$LoginWelcomeViewKt` {
    // Shared composable lambda showing LoginWelcomeView with base params over the whole available space
    internal var lambda_1: @Composable (FocusManager) -> Unit = {
        LoginWelcomeView(
            LoginWelcomeViewProvider.baseParams,
            emptyFlow(),
            Modifier.fillMaxSize(),
        )
    }
}
