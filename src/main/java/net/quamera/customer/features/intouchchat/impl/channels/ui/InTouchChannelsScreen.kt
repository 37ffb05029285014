/*
 * Shows the in-touch chat channel list: a small header with back and more icons above the Stream
 * ChannelsScreen, plus a dialog that leads to blocked businesses. Every user action becomes an
 * InTouchChannelsIntent passed to the view model's onAction. The view model answers in two ways:
 * through uiState, which drives the loader, the dialog's visibility and whether the list is
 * composed; and through one-off side effects, which the screen turns into navigation or toasts.
 * Callbacks are hoisted out of the content composable so it can be previewed without a view model.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.getstream.chat.android.compose.ui.channels.ChannelsScreen
import io.getstream.chat.android.compose.ui.channels.SearchMode
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject
import net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation.InTouchChannelsBlockedEntryDataObject
import net.quamera.customer.features.intouchchat.impl.onboarding.navigation.InTouchOnboardingEntryDataObject
import net.quamera.customer.features.intouchchat.impl.stream.ui.ChannelsArguments
import net.quamera.customer.features.intouchchat.impl.stream.ui.InTouchChatTheme
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.ui.components.dialog.ScreenDialog
import net.quamera.shared.ui.components.layout.Screen
import net.quamera.shared.ui.components.toast.showToast

/**
 * Connects the view model to the UI. The view model comes from hiltViewModel() unless a caller
 * passes one in.
 */
@Composable
internal fun InTouchChannelsScreen(
    viewModel: InTouchChannelsViewModel = hiltViewModel(),
) {
    // The context is read here, during composition, because the side-effect lambda below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    val navigator = currentComposeNavigator

    // Each side effect is handled once as it arrives. Every navigation branch passes the side
    // effect's entrySource through unchanged to the target entry object.
    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            InTouchChannelsSideEffect.NavigateBack -> navigator.back()
            is InTouchChannelsSideEffect.NavigateToChannelsBlocked -> navigator.navigateTo(
                InTouchChannelsBlockedEntryDataObject(
                    entrySource = sideEffect.entrySource,
                ),
            )
            is InTouchChannelsSideEffect.NavigateToChannel -> navigator.navigateTo(
                InTouchChannelEntryDataObject.WithChannel(
                    channelType = sideEffect.channelType,
                    channelId = sideEffect.channelId,
                    entrySource = sideEffect.entrySource,
                ),
            )
            is InTouchChannelsSideEffect.ShowError -> {
                // The toast parameters are built entirely by the view model, and the screen adds
                // no text of its own.
                context.showToast(toastParams = sideEffect.toastParams)
            }
            is InTouchChannelsSideEffect.NavigateToOnboarding -> navigator.navigateTo(
                InTouchOnboardingEntryDataObject(
                    entrySource = sideEffect.entrySource,
                ),
            )
        }
    }

    // collectAsStateWithLifecycle recomposes on each new state and pauses collection while the
    // lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // While isLoading is true, Screen draws its full-screen loader. The content is still composed,
    // and only the channel list is withheld, by the check inside InTouchChannelsContent.
    Screen(isFullScreenLoader = state.isLoading) {
        // A channel click forwards only the type and id. Whether to open the channel is decided by
        // the view model, which emits NavigateToChannel.
        InTouchChannelsContent(
            state = state,
            onBackClick = { viewModel.onAction(InTouchChannelsIntent.BackClick) },
            onHeaderMoreClick = { viewModel.onAction(InTouchChannelsIntent.HeaderMoreClick) },
            onChannelClick = { channelType: String, channelId: String ->
                viewModel.onAction(
                    intent = InTouchChannelsIntent.ChannelClick(
                        channelType = channelType,
                        channelId = channelId,
                    ),
                )
            },
            onSearchQueryChange = {
                viewModel.onAction(InTouchChannelsIntent.SearchQueryChange(query = it))
            },
        )

        // MoreDialog is a BoxScope extension, so it can only be called here inside Screen's
        // content. Its visibility comes solely from state.moreDialogShown, so showing and
        // dismissing it both go through the view model.
        MoreDialog(
            visible = state.moreDialogShown,
            onMoreDialogBlockedBusinessesClick = {
                viewModel.onAction(InTouchChannelsIntent.MoreDialogBlockedBusinessesClick)
            },
            onMoreDialogDismiss = {
                viewModel.onAction(InTouchChannelsIntent.MoreDialogDismiss)
            },
        )
    }
}

/**
 * Stateless: it renders only the given state and reports clicks and search queries through its
 * callbacks, which is what lets the previews call it directly.
 */
@Composable
private fun InTouchChannelsContent(
    state: InTouchChannelsState,
    onBackClick: () -> Unit,
    onHeaderMoreClick: () -> Unit,
    onChannelClick: (channelType: String, channelId: String) -> Unit,
    onSearchQueryChange: (searchQuery: String) -> Unit,
) {
    // The background is applied before the inset paddings so the colour also fills behind the
    // system bars. imePadding keeps the list and search field above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundPrimary)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
    ) {
        // The back arrow and the end icon only report clicks. The more dialog opens when the view
        // model sets moreDialogShown in response to HeaderMoreClick.
        HeaderSmall(
            params = HeaderSmallParams(
                leftIcon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_back,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                    onClick = onBackClick,
                ),
                text = stringResource(R.string.in_touch_channels_header),
                firstEndIcon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_more_notification_off,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                    onClick = onHeaderMoreClick,
                ),
            ),
        )

        // The Stream list is composed only after loading ends and never in preview or inspection
        // mode. As a result, previews show just the header.
        if (!state.isLoading && !LocalInspectionMode.current) {
            // The search callback travels inside ChannelsArguments to the chat theme rather than
            // being passed to ChannelsScreen directly.
            InTouchChatTheme(
                channelsArguments = ChannelsArguments(
                    onSearchQueryChange = onSearchQueryChange,
                ),
            ) {
                // Query changes reach the view model through the ChannelsArguments callback, and
                // system back inside the list goes through the same BackClick intent as the header
                // arrow.
                ChannelsScreen(
                    searchMode = SearchMode.Messages,
                    onChannelClick = {
                        onChannelClick(
                            it.type,
                            it.id,
                        )
                    },
                    onBackPressed = onBackClick,
                )
            }
        }
    }
}

/**
 * A confirm dialog with no image, header or paragraph, showing a single secondary button. Tapping
 * outside the dialog dispatches MoreDialogDismiss.
 */
@Composable
private fun BoxScope.MoreDialog(
    visible: Boolean,
    onMoreDialogBlockedBusinessesClick: () -> Unit,
    onMoreDialogDismiss: () -> Unit,
) {
    ScreenDialog(
        visible = visible,
        params = ConfirmDialogParams(
            image = null,
            header = null,
            paragraph = null,
            firstButton = {
                ActionButton(
                    params = ActionButtonParams.createSecondary(
                        text = stringResource(R.string.in_touch_channels_blocked_businesses),
                        onClick = onMoreDialogBlockedBusinessesClick,
                    ),
                )
            },
            outsideClicked = onMoreDialogDismiss,
        ),
    )
}

/**
 * Renders the loading state, which shows the header alone.
 */
@Preview
@Composable
private fun InTouchChannelsContentLoadingPreview() {
    InTouchChannelsContent(
        state = InTouchChannelsState(isLoading = true),
        onBackClick = {},
        onHeaderMoreClick = {},
        onChannelClick = { _, _ -> },
        onSearchQueryChange = {},
    )
}

/**
 * isLoading is false here, yet LocalInspectionMode is true in previews, so the list is still
 * skipped and this preview also shows only the header.
 */
@Preview
@Composable
private fun InTouchChannelsContentChannelsPreview() {
    InTouchChannelsContent(
        state = InTouchChannelsState(isLoading = false),
        onBackClick = {},
        onHeaderMoreClick = {},
        onChannelClick = { _, _ -> },
        onSearchQueryChange = {},
    )
}
