/*
 * Renders the custom form signing screen in Compose and connects it to a view model that receives
 * every user action as a CustomFormSignIntent. The view model exposes one UI state flow and one
 * side-effect stream. The state drives a header, the form fields, an optional save button and a
 * status dialog. A side effect either finishes the screen with a result or launches the separate
 * signing activity, whose signature bytes return to the view model as another intent. Back presses
 * reach the view model only while no status sheet is set.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSigningEntryDataObject
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSigningResultContract
import net.quamera.shared.clarity.ui.clarityMask
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.navigation.launchWithTransition
import net.quamera.shared.ui.components.layout.Screen

/**
 * Entry composable; the view model defaults to the Hilt-provided instance, so callers normally
 * pass nothing.
 */
@Composable
internal fun CustomFormSignScreen(viewModel: CustomFormSignViewModel = hiltViewModel()) {
    val navigator = currentComposeNavigator
    val context = LocalContext.current
    // The launcher is registered unconditionally during composition so the callback stays attached
    // across recompositions; a null result is dropped, so the view model only hears about signing
    // when the contract returned a value.
    val signingLauncher =
        rememberLauncherForActivityResult(CustomFormSigningResultContract()) { result ->
            if (result != null) {
                viewModel.onAction(CustomFormSignIntent.SigningResultReceived(result.signatureBytes))
            }
        }
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Disabled while signStatusSheet is non-null, so during that time back presses are not turned
    // into BackClick intents.
    BackHandler(enabled = state.signStatusSheet == null) {
        viewModel.onAction(CustomFormSignIntent.BackClick)
    }

    // Side effects are consumed as one-off events rather than state, so a finish or a signing
    // launch runs once per emission instead of on every recomposition.
    ObserveAsEvents(viewModel.sideEffect) { effect ->
        when (effect) {
            is CustomFormSignSideEffect.FinishWithResult -> navigator.finishWithResult(effect.result)
            CustomFormSignSideEffect.NavigateToSigning -> {
                // The entry object carries no fields; everything the screen needs back arrives
                // through the launcher callback above.
                signingLauncher.launchWithTransition(
                    context = context,
                    input = CustomFormSigningEntryDataObject(),
                )
            }
        }
    }

    Screen {
        CustomFormSignContent(
            state = state,
            onBackClick = { viewModel.onAction(CustomFormSignIntent.BackClick) },
            onSaveClick = { viewModel.onAction(CustomFormSignIntent.SaveClick) },
            onSignatureClick = { viewModel.onAction(CustomFormSignIntent.SignatureClick) },
            onInputValueChange = { position, value ->
                viewModel.onAction(
                    CustomFormSignIntent.InputValueChange(
                        position,
                        value
                    )
                )
            },
            onCheckboxValueChange = { position, value ->
                viewModel.onAction(
                    CustomFormSignIntent.CheckboxValueChange(
                        position,
                        value
                    )
                )
            },
        )

        // The dialog is composed on every pass with the current sheet; its dismiss flag is
        // forwarded unchanged so the view model can react differently to a success or a failure
        // sheet.
        CustomFormSignStatusDialog(
            sheet = state.signStatusSheet,
            onDismiss = { wasOnSuccess ->
                viewModel.onAction(CustomFormSignIntent.SignStatusSheetDismissed(wasOnSuccess))
            },
        )
    }
}

/**
 * Stateless layout; it only reads state and reports events through the callbacks, which keeps it
 * usable from the preview below.
 */
@Composable
private fun CustomFormSignContent(
    state: CustomFormSignState,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    onSignatureClick: () -> Unit,
    onInputValueChange: (position: Int, value: String) -> Unit,
    onCheckboxValueChange: (position: Int, value: Boolean) -> Unit,
) {
    val toolbar = state.toolbar
    // The title is formatted with both arguments only when both are non-null; if either is null
    // the plain string is used. A null toolbar gives an empty title. For example, args "2" and "5"
    // call stringResource(titleResId, "2", "5").
    val title = toolbar?.run {
        if (titleFormatArg1 != null && titleFormatArg2 != null) {
            stringResource(titleResId, titleFormatArg1, titleFormatArg2)
        } else {
            stringResource(titleResId)
        }
    }.orEmpty()

    Column(
        modifier = Modifier
            .statusBarsPadding()
            .clarityMask(),
    ) {
        Header(
            params = HeaderParams.createComplex(
                title = title,
                leftIcon = ClickableContent(
                    content = IconParams(iconId = R.drawable.control_back),
                    onClick = onBackClick,
                )
            )
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = rememberScrollState())
        ) {
            // The form and its top spacer appear only when formDisplay is set; with no display,
            // only the button area and the bottom inset are shown.
            state.formDisplay?.let { formDisplay ->
                Spacer(modifier = Modifier.height(4.dp))
                SignCustomForm(
                    display = formDisplay,
                    onSignatureClick = onSignatureClick,
                    onInputValueChange = onInputValueChange,
                    onCheckboxValueChange = onCheckboxValueChange,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // A resource id of 0 means no save button; when one is shown, its enabled flag comes
            // straight from state.
            if (state.saveButtonResId != 0) {
                Spacer(modifier = Modifier.height(16.dp))
                PrimaryButton(
                    text = stringResource(state.saveButtonResId),
                    color = ActionButtonParams.PrimaryColor.Sea,
                    enabled = state.saveButtonEnabled,
                    onClick = onSaveClick,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
            // The spacer's height equals the navigation bar inset, so the last content can scroll
            // clear of the system bar.
            Spacer(
                modifier = Modifier.height(
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
            )
        }
    }
}

/**
 * The preview uses fixed sample state and no-op callbacks. One input has a very long label, which
 * shows how long labels lay out next to short ones.
 */
@Preview
@Composable
private fun CustomFormSignContentPreview() {
    val toolbar = CustomFormSignToolbar(
        titleResId = R.string.custom_form,
    )
    val formDisplay = SignCustomFormDisplay(
        businessName = "Salon",
        businessAddress = "Chicago",
        title = "Waiver",
        fields = listOf(
            SignCustomFormField.Text(0, "Please read"),
            SignCustomFormField.Input(
                index = 1,
                label = "Short label",
                value = "",
            ),
            SignCustomFormField.Input(
                index = 2,
                label = "Veeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeery long label",
                value = "",
            ),
        ),
        clientName = "John",
        signatureDate = "",
        signatureImageSource = null,
    )
    val state = CustomFormSignState(
        formDisplay = formDisplay,
        toolbar = toolbar,
        saveButtonResId = R.string.save,
    )
    CustomFormSignContent(
        state = state,
        onBackClick = {},
        onSaveClick = {},
        onSignatureClick = {},
        onInputValueChange = { _, _ -> },
        onCheckboxValueChange = { _, _ -> },
    )
}
