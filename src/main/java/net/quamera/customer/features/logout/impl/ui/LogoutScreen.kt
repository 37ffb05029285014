/*
 * Shows a loading indicator while the logout view model works, and reacts to its one-shot side
 * effects: a session-error toast, or navigation to the main destination. The view model comes from
 * Hilt, and the navigator comes from the compose navigation local and is cast to LogoutNavigator.
 */
package net.quamera.customer.features.logout.impl.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import net.quamera.customer.basic.R
import net.quamera.customer.features.logout.api.navigation.LogoutNavigator
import net.quamera.customer.features.logout.impl.ui.LogoutContract.SideEffect
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.components.loading.LoadingContent
import net.quamera.shared.ui.components.toast.ToastParams
import net.quamera.shared.ui.components.toast.showToast

@Composable
internal fun LogoutScreen(
    model: LogoutViewModel = hiltViewModel(),
) {
    val currentNavigator = currentComposeNavigator
    // The cast is remembered per navigator instance, so it is redone only when that instance
    // changes. A navigator that is not a LogoutNavigator throws IllegalStateException during
    // composition.
    val navigator = remember(currentNavigator) {
        currentNavigator as? LogoutNavigator
            ?: error(
                "Expected navigator to be of type ${LogoutNavigator::class.java.simpleName}, " +
                        "but found ${currentNavigator::class.java.simpleName}."
            )
    }

    val context = LocalContext.current

    ObserveAsEvents(model.sideEffect) { effect ->
        when (effect) {

            SideEffect.ShowToast -> context.showToast(
                ToastParams(
                    text = textResource(R.string.session_error),
                )
            )

            SideEffect.NavigateToMain -> navigator.navigateToMain()
        }
    }

    // isLoading is fixed to true, so the loading state is the only content this screen draws.
    LoadingContent(isLoading = true)
}
