/*
 * Shows one chat channel and connects it to InTouchChannelViewModel through two streams: a
 * lifecycle-aware UI state that drives the loader, the chat and two dialogs, and one-shot side
 * effects that become navigator calls or toasts. User actions flow back through handler objects
 * built around the view model, so this file holds no state of its own. The chat itself is the
 * Stream ChannelScreen, wrapped in InTouchChatTheme, which receives the channel name, blocked flag
 * and callbacks through ChannelArguments. Each dialog is shown exactly when its part of the state
 * is non-null, so the view model opens and closes them by setting or clearing that value. The
 * private preview composables build fixed states for the loading, channel and dialog cases.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.getstream.chat.android.compose.ui.messages.ChannelScreen
import io.getstream.chat.android.compose.viewmodel.messages.ChannelViewModelFactory
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.features.intouchchat.impl.channel.navigation.InTouchChannelNavigator
import net.quamera.customer.features.intouchchat.impl.onboarding.navigation.InTouchOnboardingEntryDataObject
import net.quamera.customer.features.intouchchat.impl.stream.ui.ChannelArguments
import net.quamera.customer.features.intouchchat.impl.stream.ui.InTouchChatTheme
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentData
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.components.dialog.ScreenDialog
import net.quamera.shared.ui.components.layout.Screen
import net.quamera.shared.ui.components.toast.showToast

@Composable
internal fun InTouchChannelScreen(
    viewModel: InTouchChannelViewModel = hiltViewModel(),
) {
    // Captured during composition so the side-effect lambda can show toasts without reading a
    // composition local.
    val context = LocalContext.current
    val composeNavigator = currentComposeNavigator
    // The screen only works with a navigator that supports its chat destinations.
    val navigator = remember(composeNavigator) {
        // Keyed on composeNavigator, so the cast runs again only when the navigator instance
        // changes. A mismatch throws IllegalStateException during composition rather than failing
        // later on the first navigation.
        composeNavigator as? InTouchChannelNavigator
            ?: error("Expected navigator to be of type InTouchChannelNavigator, but found ${composeNavigator.javaClass.simpleName}.")
    }
    // Side effects are one-shot events, not state. Each branch maps one effect type to a single
    // navigator call, or to a toast for ShowError.
    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            InTouchChannelSideEffect.NavigateBack -> {
                navigator.back()
            }

            is InTouchChannelSideEffect.NavigateToOnboarding -> {
                // The onboarding destination carries the entry source taken from the effect.
                navigator.navigateTo(
                    InTouchOnboardingEntryDataObject(sideEffect.entrySource)
                )
            }

            is InTouchChannelSideEffect.NavigateToAppointmentDetails -> {
                navigator.navigateToAppointmentDetails(
                    sideEffect.bookingSource,
                    sideEffect.appointmentId,
                )
            }

            is InTouchChannelSideEffect.NavigateToBusinessDetails -> {
                navigator.navigateToBusinessDetails(
                    sideEffect.bookingSource,
                    sideEffect.businessId,
                )
            }

            is InTouchChannelSideEffect.NavigateToWebsiteExternal -> {
                navigator.navigateToWebsiteExternal(
                    sideEffect.url,
                )
            }

            is InTouchChannelSideEffect.NavigateToAddReview -> {
                navigator.navigateToAddReview(
                    sideEffect.source,
                    sideEffect.businessId,
                )
            }

            is InTouchChannelSideEffect.ShowError -> {
                // Uses the context captured above; toastParams comes ready-made from the view
                // model.
                context.showToast(sideEffect.toastParams)
            }
        }
    }
    // Collection follows the lifecycle, and the delegate unwraps the State, so reads below always
    // see the latest InTouchChannelUiState and recompose when it changes.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // While isLoading is true the Screen shows its full-screen loader. InTouchChannelContent also
    // skips the chat in that phase, so only the loader and background appear.
    Screen(
        isFullScreenLoader = state.isLoading,
    ) {
        // Every callback is a small handler object built around the view model and passed where a
        // function type is expected. User input therefore goes straight back to the view model.
        InTouchChannelContent(
            state = state,
            onBackClick = BackClickHandler(viewModel),
            onHeaderClick = HeaderClickHandler(viewModel),
            onHeaderMoreClick = HeaderMoreClickHandler(viewModel),
            onBlockedInputUnblockClick = BlockedInputUnblockClickHandler(viewModel),
            onMessageSend = MessageSendHandler(viewModel),
            onCustomAttachmentClick = CustomAttachmentClickHandler(viewModel),
        )

        // The dialogs are composed after the content in the same BoxScope, so they draw on top of
        // the chat when visible. Both are always composed; visibility comes only from their
        // nullable state.
        MoreDialog(
            state = state.moreDialogState,
            onMoreDialogBlockButtonClick = MoreDialogBlockButtonClickHandler(viewModel),
            onMoreDialogDismiss = MoreDialogDismissHandler(viewModel),
        )
        BlockConfirmDialog(
            state = state.blockConfirmDialogState,
            onBlockConfirmDialogButtonClick = BlockConfirmDialogButtonClickHandler(viewModel),
            onBlockConfirmDialogDismiss = BlockConfirmDialogDismissHandler(viewModel),
        )
    }
}

@Composable
private fun InTouchChannelContent(
    state: InTouchChannelUiState,
    onBackClick: () -> Unit,
    onHeaderClick: (target: Int) -> Unit,
    onHeaderMoreClick: () -> Unit,
    onBlockedInputUnblockClick: () -> Unit,
    onMessageSend: (Int) -> Unit,
    onCustomAttachmentClick: (InTouchCustomAttachmentData) -> Unit,
) {
    // Fills the screen with the primary background and applies status-bar and navigation-bar
    // insets, so the chat header and input stay clear of the system bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = QuameraTheme.colors.backgroundPrimary)
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Stream chat is built only after loading ends and never in inspection mode. Both
        // previews below therefore render just this padded background, even the one with isLoading
        // = false.
        if (!state.isLoading && !LocalInspectionMode.current) {
            val context = LocalContext.current
            // ChannelArguments bundles the name, the blocked flag and all chat callbacks except
            // back. Components inside the theme read these values, so the header and input react
            // to the same state as the dialogs.
            InTouchChatTheme(
                channelArguments = ChannelArguments(
                    name = state.channelName,
                    blocked = state.isBlocked,
                    onHeaderClick = onHeaderClick,
                    onHeaderMoreClick = onHeaderMoreClick,
                    onUnblockClick = onBlockedInputUnblockClick,
                    onMessageSend = onMessageSend,
                    onCustomAttachmentClick = onCustomAttachmentClick,
                ),
            ) {
                // The Stream view model is created by the factory for state.channelCid. A system
                // or toolbar back press is forwarded to onBackClick instead of being handled by
                // Stream.
                ChannelScreen(
                    viewModelFactory = ChannelViewModelFactory(
                        context = context,
                        channelId = state.channelCid,
                    ),
                    onBackPressed = onBackClick,
                )
            }
        }
    }
}

/**
 * A bottom dialog with no image, header or paragraph, only one secondary button with a graphite
 * cancel icon. The same button serves block and unblock; only blockButtonText differs, as the
 * previews show. While state is null the text falls back to an empty string, and outside taps call
 * the dismiss handler.
 */
@Composable
private fun BoxScope.MoreDialog(
    state: MoreDialogState?,
    onMoreDialogBlockButtonClick: () -> Unit,
    onMoreDialogDismiss: () -> Unit,
) {
    ScreenDialog(
        params = ConfirmDialogParams(
            image = null,
            header = null,
            paragraph = null,
            firstButton = {
                ActionButton(
                    params = ActionButtonParams.createSecondary(
                        content = ActionButtonParams.Content.TextWithIconLeft(
                            text = state?.blockButtonText?.asString().orEmpty(),
                            icon = IconParams(
                                iconId = R.drawable.control_cancel,
                                iconTint = QuameraColor.BackgroundGraphite,
                            ),
                        ),
                        onClick = onMoreDialogBlockButtonClick,
                    ),
                )
            },
            outsideClicked = onMoreDialogDismiss,
        ),
        visible = state != null,
    )
}

/**
 * Confirmation dialog with a negative circle icon, header and paragraph from state, a black
 * primary confirm button and a secondary cancel button. Cancel and an outside tap both go to the
 * same dismiss handler. Null state hides the dialog and blanks its texts.
 */
@Composable
private fun BoxScope.BlockConfirmDialog(
    state: BlockConfirmDialogState?,
    onBlockConfirmDialogButtonClick: () -> Unit,
    onBlockConfirmDialogDismiss: () -> Unit,
) {
    ScreenDialog(
        params = ConfirmDialogParams(
            image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = R.drawable.control_cancel,
                    ),
                    type = CircleModalIconParams.Type.Negative,
                ),
            ),
            header = state?.headerText?.asString(),
            paragraph = state?.paragraphText?.asString(),
            firstButton = {
                ActionButton(
                    params = ActionButtonParams.createPrimary(
                        text = state?.buttonText?.asString().orEmpty(),
                        color = ActionButtonParams.PrimaryColor.Black,
                        onClick = onBlockConfirmDialogButtonClick,
                    ),
                )
            },
            secondButton = {
                ActionButton(
                    params = ActionButtonParams.createSecondary(
                        text = stringResource(R.string.cancel),
                        onClick = onBlockConfirmDialogDismiss,
                    ),
                )
            },
            outsideClicked = onBlockConfirmDialogDismiss,
        ),
        visible = state != null,
    )
}

/**
 * Loading case: with isLoading = true only the background Box is drawn, and the empty channelCid
 * is never read.
 */
@Composable
private fun InTouchChannelContentLoadingPreview() {
    val state = InTouchChannelUiState(
        isLoading = true,
        channelCid = "",
        channelName = "",
        isBlocked = false,
        moreDialogState = null,
        blockConfirmDialogState = null,
    )
    InTouchChannelContent(
        state = state,
        onBackClick = {},
        onHeaderClick = {},
        onHeaderMoreClick = { },
        onBlockedInputUnblockClick = { },
        onMessageSend = { },
        onCustomAttachmentClick = { _ -> },
    )
}

/**
 * Even with isLoading = false, inspection mode keeps ChannelScreen out, so "channelCid" is never
 * passed to a factory here.
 */
@Composable
private fun InTouchChannelContentChannelPreview() {
    val state = InTouchChannelUiState(
        isLoading = false,
        channelCid = "channelCid",
        channelName = "",
        isBlocked = false,
        moreDialogState = null,
        blockConfirmDialogState = null,
    )
    InTouchChannelContent(
        state = state,
        onBackClick = {},
        onHeaderClick = {},
        onHeaderMoreClick = { },
        onBlockedInputUnblockClick = { },
        onMessageSend = { },
        onCustomAttachmentClick = { _ -> },
    )
}

/**
 * A whole InTouchChannelUiState is built only to read back its moreDialogState. This shows the
 * dialog with the block label; isBlocked plays no part in the dialog.
 */
@Composable
private fun MoreDialogBlockPreview() {
    Screen(isFullScreenLoader = false) {
        MoreDialog(
            state = InTouchChannelUiState(
                isLoading = false,
                channelCid = "",
                channelName = "",
                isBlocked = false,
                moreDialogState = MoreDialogState(
                    blockButtonText = textResource(R.string.in_touch_channel_block),
                ),
                blockConfirmDialogState = null,
            ).moreDialogState,
            onMoreDialogBlockButtonClick = { },
            onMoreDialogDismiss = { },
        )
    }
}

/**
 * Same as the block preview, but with the unblock label. Since the dialog reads only
 * blockButtonText, changing the text is enough to switch cases.
 */
@Composable
private fun MoreDialogUnblockPreview() {
    Screen(isFullScreenLoader = false) {
        MoreDialog(
            state = InTouchChannelUiState(
                isLoading = false,
                channelCid = "",
                channelName = "",
                isBlocked = false,
                moreDialogState = MoreDialogState(
                    blockButtonText = textResource(R.string.in_touch_channel_unblock),
                ),
                blockConfirmDialogState = null,
            ).moreDialogState,
            onMoreDialogBlockButtonClick = { },
            onMoreDialogDismiss = { },
        )
    }
}

/**
 * Block confirmation with the sample channel name placed into the header string argument. It also
 * shows that the header is the only text with a format argument.
 */
@Composable
private fun BlockConfirmDialogBlockPreview() {
    Screen(isFullScreenLoader = false) {
        BlockConfirmDialog(
            InTouchChannelUiState(
                isLoading = false,
                channelCid = "",
                channelName = "",
                isBlocked = false,
                moreDialogState = null,
                blockConfirmDialogState = BlockConfirmDialogState(
                    headerText = textResource(R.string.in_touch_channel_block_confirm_header, PreviewChannelName),
                    paragraphText = textResource(R.string.in_touch_channel_block_confirm_paragraph),
                    buttonText = textResource(R.string.in_touch_channel_block_confirm_button),
                ),
            ).blockConfirmDialogState,
            onBlockConfirmDialogButtonClick = { },
            onBlockConfirmDialogDismiss = { },
        )
    }
}

/**
 * Unblock confirmation, built like the block preview but with unblock strings. The dialog layout
 * and icon stay the same for both cases.
 */
@Composable
private fun BlockConfirmDialogUnblockPreview() {
    Screen(isFullScreenLoader = false) {
        BlockConfirmDialog(
            InTouchChannelUiState(
                isLoading = false,
                channelCid = "",
                channelName = "",
                isBlocked = false,
                moreDialogState = null,
                blockConfirmDialogState = BlockConfirmDialogState(
                    headerText = textResource(R.string.in_touch_channel_unblock_confirm_header, PreviewChannelName),
                    paragraphText = textResource(R.string.in_touch_channel_unblock_confirm_paragraph),
                    buttonText = textResource(R.string.in_touch_channel_unblock_confirm_button),
                ),
            ).blockConfirmDialogState,
            onBlockConfirmDialogButtonClick = { },
            onBlockConfirmDialogDismiss = { },
        )
    }
}

/**
 * Sample name passed as the format argument of the confirm header strings in the two dialog
 * previews.
 */
private const val PreviewChannelName = "Luna Studio"
