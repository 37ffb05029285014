package net.quamera.customer.views.compose.login.email

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.datadog.android.compose.datadog
import kotlinx.coroutines.flow.emptyFlow

// Full-size welcome screen with the base params and no incoming events.
internal val emailLoginWelcomeScreenContent: @Composable (FocusRequester) -> Unit = {
    EmailLoginWelcomeScreen(
        EmailLoginWelcomeScreenProvider.baseParams,
        emptyFlow(),
        Modifier.datadog("EmailLoginWelcomeScreen", false).then(Modifier.fillMaxSize()),
    )
}
