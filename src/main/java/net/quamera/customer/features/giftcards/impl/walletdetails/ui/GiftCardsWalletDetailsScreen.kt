/*
 * Renders the gift card wallet details screen, which has one button for downloading a PDF, and
 * connects it to its view model. State flows from the view model into the content, and taps become
 * intents sent back through onAction. One-shot side effects from the view model drive navigation,
 * toasts or a storage permission request. The permission launcher's result goes back into the view
 * model as another intent, so the download flow can go from click to request to result.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.basic.R
import net.quamera.customer.features.giftcards.impl.walletdetails.navigation.GiftCardsNavigator
import net.quamera.shared.lifecycle.viewmodel.ObserveAsEvents
import net.quamera.shared.navigation.rememberComposeNavigatorOf
import net.quamera.shared.permissions.rememberWriteExternalStoragePermission
import net.quamera.shared.permissions.single.PermissionState
import net.quamera.shared.ui.scaffold.Scaffold
import net.quamera.shared.ui.components.toast.showToast

@Composable
fun GiftCardsWalletDetailsScreen() {
    val navigator = rememberComposeNavigatorOf<GiftCardsNavigator>()
    val model = hiltViewModel<GiftCardsWalletDetailsViewModel>()
    // Collection is tied to the lifecycle, so state updates are not collected while the screen is
    // below the started state.
    val state by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The same permission state object is used here for launching requests and is passed to the
    // content so clicks can report its current status.
    val storagePermission = rememberWriteExternalStoragePermission { isGranted, shouldShowRationale ->
        model.onAction(GiftCardsWalletDetailsContract.Intent.OnStoragePermissionResult(isGranted, shouldShowRationale))
    }

    // Each side effect is handled once as an event; the view model decides when to ask for storage
    // permission.
    net.quamera.shared.lifecycle.viewmodel.ObserveAsEvents(model.sideEffect) { sideEffect ->
        when (sideEffect) {
            is GiftCardsWalletDetailsContract.SideEffect.NavigateBack -> navigator.back()
            is GiftCardsWalletDetailsContract.SideEffect.ShowToast -> context.showToast(sideEffect.params)
            is GiftCardsWalletDetailsContract.SideEffect.RequestStoragePermission -> storagePermission.launchRequest()
        }
    }

    GiftCardsWalletDetailsContent(
        state = state,
        storagePermission = storagePermission,
        onAction = model::onAction,
    )
}

@Composable
private fun GiftCardsWalletDetailsContent(
    state: GiftCardsWalletDetailsContract.State,
    storagePermission: PermissionState,
    onAction: (GiftCardsWalletDetailsContract.Intent) -> Unit,
) {
    // The loading flag comes straight from state, so the Scaffold shows loading whenever the view
    // model sets it.
    Scaffold(isLoading = state.isLoading) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The click captures the permission status at tap time, leaving the view model to
            // decide whether to download or request permission first.
            ActionButton(
                params = ActionButtonParams.createSecondary(
                    text = stringResource(R.string.gift_cards_download_pdf),
                    color = ActionButtonParams.SecondaryColor.White,
                    onClick = { onAction(GiftCardsWalletDetailsContract.Intent.DownloadPdfClick(storagePermission.status)) },
                ),
            )
        }
    }
}
