/*
 * Shows a confirmation dialog that offers to continue to signing custom forms or to discard. The
 * screen reads header text from the view model's UI state, turns every user choice into an intent
 * for the view model, and acts on the side effects it emits by navigating. Navigation happens only
 * when those side effects arrive, never directly from a button. The content function is stateless
 * and only receives the header and callbacks, so the preview can render it without a view model.
 */
package net.quamera.customer.features.customforms.impl.ui.popup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.ConfirmDialog
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.text.FormattedText
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.basic.R
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignEntryDataObject
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.textResource

@Composable
internal fun CustomFormPopUpScreen(
    model: CustomFormPopUpViewModel = hiltViewModel()
) {
    // Read once during composition so the side-effect handler below can navigate outside the
    // composable scope.
    val composeNavigator = currentComposeNavigator
    val state by model.uiState.collectAsStateWithLifecycle()

    // The system back press sends the same BackClick intent as the discard button, so both take
    // one path through the view model.
    BackHandler { model.onAction(CustomFormPopUpIntent.BackClick) }

    // NavigateToSign passes its custom forms into the sign entry destination, while Finish pops
    // this screen off the back stack.
    ObserveAsEvents(model.sideEffect) { sideEffect ->
        when (sideEffect) {
            is CustomFormPopUpSideEffect.NavigateToSign -> composeNavigator.navigateTo(
                CustomFormSignEntryDataObject.WithData(sideEffect.customForms)
            )
            CustomFormPopUpSideEffect.Finish -> composeNavigator.back()
        }
    }

    CustomFormPopUpContent(
        header = state.header.asString(),
        onContinueClick = { model.onAction(CustomFormPopUpIntent.ContinueClick) },
        onDiscardClick = { model.onAction(CustomFormPopUpIntent.BackClick) },
    )

}

@Composable
private fun CustomFormPopUpContent(
    header: String,
    onContinueClick: () -> Unit,
    onDiscardClick: () -> Unit
) {
    // Tapping outside the dialog calls onDiscardClick, so it behaves like the discard button and,
    // through it, the back press.
    ConfirmDialog(
        params = ConfirmDialogParams(
            image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(net.quamera.common.ui.R.drawable.misc_message),
                    type = CircleModalIconParams.Type.Info
                )
            ),
            header = header,
            paragraph = stringResource(id = R.string.custom_form_save_time),
            firstButton = {
                PrimaryButton(
                    text = stringResource(id = R.string.continue_label),
                    modifier = Modifier.padding(top = 24.dp),
                    onClick = onContinueClick
                )
            },
            secondButton = {
                SecondaryButton(
                    text = stringResource(id = R.string.discard),
                    onClick = onDiscardClick
                )
            },
            outsideClicked = onDiscardClick
        )
    )

}

/**
 * Renders the content with a fixed header and no-op callbacks, so it needs no view model or
 * navigator.
 */
@Composable
private fun CustomFormPopUpScreenPreview() {
    CustomFormPopUpContent(
        header = "Business asks that you complete a custom form",
        onContinueClick = {},
        onDiscardClick = {}
    )
}
