/*
 * Shows a signed custom form, either rendered as a form or as a single image, under a header with
 * back and share icons. Every tap becomes an intent sent to CustomFormSignedViewModel. The view
 * model answers in two ways: uiState, collected with collectAsStateWithLifecycle, and one-off side
 * effects that pop the screen or show a toast about sending the email. The share dialog is shown
 * and hidden only through state.showShareDialog. Downloading the PDF does not go through the view
 * model; it calls the legacy executor directly with the form id held in state.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R as BasicR
import net.quamera.customer.features.customforms.impl.R
import net.quamera.customer.features.customforms.impl.navigation.CustomFormLegacyExecutor
import net.quamera.shared.clarity.ui.clarityMask
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.Navigator
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.components.dialog.ScreenDialog
import net.quamera.shared.ui.components.layout.Screen
import net.quamera.shared.ui.toast.ToastParams
import net.quamera.shared.ui.components.toast.showToast

@Composable
internal fun CustomFormSignedScreen(
    legacyExecutor: CustomFormLegacyExecutor,
    viewModel: CustomFormSignedViewModel = hiltViewModel()
) {
    // The cast is remembered with composeNavigator as its key, so it runs again only when the
    // provided navigator changes. If the navigator is not a Navigator, the screen fails at once
    // with an error naming both types.
    val composeNavigator = currentComposeNavigator
    val navigator = remember(composeNavigator) {
        composeNavigator as? Navigator ?: error(
            "Expected navigator to be of type ${Navigator::class.java.simpleName}, but found ${
                composeNavigator.javaClass.simpleName
            }."
        )
    }

    // System back sends the same BackClick intent as the header's back icon, so the view model
    // decides what back does. The screen is popped only when the NavigateBack side effect arrives.
    BackHandler {
        viewModel.onAction(CustomFormSignedIntent.BackClick)
    }

    // The context is read here, during composition, so the side-effect callback below can show
    // toasts with it.
    val context = LocalContext.current

    ObserveAsEvents(viewModel.sideEffect) {
        when (it) {
            CustomFormSignedSideEffect.NavigateBack -> navigator.back()
            CustomFormSignedSideEffect.ShowEmailSentFailed -> context.showToast(
                BasicR.string.profile_custom_forms_signed_toast_error_send_email,
                ToastParams.Type.Error
            )

            CustomFormSignedSideEffect.ShowEmailSentSuccess -> context.showToast(
                BasicR.string.profile_custom_forms_signed_toast_success_send_email,
                ToastParams.Type.Success
            )
        }
    }

    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Screen {
        CustomFormSignedContent(
            state.content,
            onBackClick = { viewModel.onAction(CustomFormSignedIntent.BackClick) },
            onShareClick = { viewModel.onAction(CustomFormSignedIntent.ShareClick) }
        )
        // Neither dialog button closes the dialog itself, so each callback sends CloseShareDialog
        // after its own work. If customFormId is null, download does nothing but the dialog still
        // closes. SendEmailClick is sent before the close; the view model reports the result
        // through the ShowEmailSent side effects.
        ShareDialog(
            isVisible = state.showShareDialog,
            onDownloadCustomFormClick = {
                state.customFormId?.let { legacyExecutor.downloadCustomFormPdf(it) }
                viewModel.onAction(CustomFormSignedIntent.CloseShareDialog)
            },
            onEmailSentClick = {
                viewModel.onAction(CustomFormSignedIntent.SendEmailClick)
                viewModel.onAction(CustomFormSignedIntent.CloseShareDialog)
            },
            onCloseShareDialog = {
                viewModel.onAction(CustomFormSignedIntent.CloseShareDialog)
            }
        )
    }
}

/**
 * Wraps a string resource id with textResource into ToastParams and passes it to the library
 * showToast, so the side-effect branches only give an id and a type.
 */
private fun Context.showToast(
    resId: Int,
    type: ToastParams.Type
) = showToast(ToastParams(textResource(resId), type = type))

/**
 * Because this is a BoxScope extension, it can only be called from a box-scoped content lambda, as
 * the Screen call above provides. Dismissing the dialog from outside its buttons calls
 * onCloseShareDialog, which sends the same CloseShareDialog intent the buttons send.
 */
@Composable
private fun BoxScope.ShareDialog(
    isVisible: Boolean,
    onDownloadCustomFormClick: () -> Unit,
    onEmailSentClick: () -> Unit,
    onCloseShareDialog: () -> Unit
) {
    ScreenDialog(
        visible = isVisible,
        onDismissRequest = onCloseShareDialog
    ) {
        Column {
            SecondaryButton(
                text = stringResource(BasicR.string.profile_custom_forms_signed_button_download_pdf),
                onClick = onDownloadCustomFormClick
            )
            Spacer(Modifier.height(8.dp))
            SecondaryButton(
                text = stringResource(BasicR.string.profile_custom_forms_signed_button_send_to_email),
                onClick = onEmailSentClick
            )
        }
    }
}

@Composable
private fun CustomFormSignedContent(
    content: CustomFormSignedContentState?,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit
) {
    // Only the status bar inset is applied here; the bottom inset is handled per content branch
    // below.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .clarityMask()
    ) {
        Header(
            HeaderParams.createComplex(
                title = stringResource(R.string.custom_forms_details),
                leftIcon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_back
                    ),
                    onClick = onBackClick
                ),
                rightIcon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_share,
                        iconTint = QuameraColor.ContentPrimary
                    ),
                    onClick = onShareClick
                )
            )
        )

        // While content is null, only the header is drawn, so the back and share icons still work.
        when (content) {
            is CustomFormSignedContentState.Form -> {
                // A signed form can be taller than the screen, so this branch scrolls. The final
                // spacer is as tall as the navigation bar inset, which lets the last field scroll
                // clear of that bar.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    Spacer(Modifier.height(4.dp))
                    SignedCustomForm(display = content.display)
                    Spacer(Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()))
                }
            }
            is CustomFormSignedContentState.Image -> {
                // The image branch does not scroll and adds no bottom inset. FillWidth scales the
                // image to the available width minus 8dp on each side, and the height follows the
                // image's aspect ratio.
                ImageFromSource(
                    source = content.source,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    placeholder = {
                        Image(painterResource(R.drawable.custom_form_placeholder), contentDescription = null)
                    },
                    contentScale = ContentScale.FillWidth
                )
            }
            // Kept as an explicit branch so the when covers null as well as both content types.
            null -> Unit
        }
    }
}

/**
 * Previews the form branch with no fields and no signature image, so the preview needs no image
 * loading.
 */
@PreviewLightDark
@Composable
private fun CustomFormSignedContentFormPreview() {
    CustomFormSignedContent(
        content = CustomFormSignedContentState.Form(
            display = SignedCustomFormDisplay(
                businessName = "Salon",
                businessAddress = "Street 1",
                title = "Consent form",
                fields = emptyList(),
                clientName = "Client",
                signatureDate = "Jan 1, 2026",
                signatureImageSource = null
            )
        ),
        onBackClick = {},
        onShareClick = {}
    )
}

/**
 * Previews the image branch with an AuthenticatedUrl source that has an empty header map.
 */
@PreviewLightDark
@Composable
private fun CustomFormSignedContentImagePreview() {
    CustomFormSignedContent(
        content = CustomFormSignedContentState.Image(
            source = ImageSource.AuthenticatedUrl(url = "http://fake.url", headers = emptyMap())
        ),
        onBackClick = {},
        onShareClick = {}
    )
}
