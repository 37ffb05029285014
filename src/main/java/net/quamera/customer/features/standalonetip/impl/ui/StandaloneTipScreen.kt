/*
 * Hosts the standalone tip screen, sending the Hilt view model's side effects to the current
 * navigator and drawing the tip content.
 */
package net.quamera.customer.features.standalonetip.impl.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator

@Composable
internal fun StandaloneTipScreen(
    viewModel: StandaloneTipViewModel = hiltViewModel(),
) {
    val navigator = currentComposeNavigator

    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            // Since the when matches the sealed side effect type, each new side effect kind needs
            // its own branch here.
            StandaloneTipSideEffect.NavigateBack -> navigator.back()
        }
    }

    StandaloneTipContent()
}

@Composable
private fun StandaloneTipContent() {
}

@Preview
@Composable
private fun StandaloneTipContentPreview() {
    StandaloneTipContent()
}
