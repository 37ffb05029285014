/*
 * Renders the list of blocked channels. The screen has a header with a back control and, once
 * loading finishes, a Stream channel list limited to hidden messaging channels that include the
 * current user. The entry composable collects the view model's UI state and its side effects. It
 * turns side effects into a toast, a back step or navigation to a chosen channel, and sends back
 * and channel clicks to the view model as intents. The content composable takes plain state and
 * callbacks, so previews can drive it with a fixed state. The list's view model factory is built
 * once and removes a channel from the list when that channel becomes visible again.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.event.ChatEventHandler
import io.getstream.chat.android.client.api.event.ChatEventHandlerFactory
import io.getstream.chat.android.client.api.event.EventHandlingResult
import io.getstream.chat.android.client.events.ChannelVisibleEvent
import io.getstream.chat.android.compose.ui.channels.ChannelsScreen
import io.getstream.chat.android.compose.ui.channels.SearchMode
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModelFactory
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Filters
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject
import net.quamera.customer.features.intouchchat.impl.stream.ui.ChannelsArguments
import net.quamera.customer.features.intouchchat.impl.stream.ui.InTouchChatTheme
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.ui.components.layout.Screen
import net.quamera.shared.ui.components.toast.showToast

@Composable
internal fun InTouchChannelsBlockedScreen(
    viewModel: InTouchChannelsBlockedViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val navigator = currentComposeNavigator

    // Side effects are consumed here, apart from the collected state below, and each one maps to a
    // toast, a back step or a channel navigation.
    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            is InTouchChannelsBlockedSideEffect.ShowError ->
                context.showToast(sideEffect.toastParams)

            InTouchChannelsBlockedSideEffect.NavigateBack -> {
                navigator.back()
            }

            is InTouchChannelsBlockedSideEffect.NavigateToChannel -> {
                // The channel type, id and entry source come from the side effect rather than the
                // click, so the view model decides what opens after a ChannelClick intent.
                navigator.navigateTo(
                    InTouchChannelEntryDataObject.WithChannel(
                        channelType = sideEffect.channelType,
                        channelId = sideEffect.channelId,
                        entrySource = sideEffect.entrySource,
                    )
                )
            }
        }
    }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // isLoading drives both the full-screen loader here and the hiding of the channel list inside
    // the content.
    Screen(
        isFullScreenLoader = state.isLoading,
        content = {
            InTouchChannelsBlockedContent(
                state = state,
                onBackClick = { viewModel.onAction(InTouchChannelsBlockedIntent.BackClick) },
                onChannelClick = { channelType, channelId ->
                    viewModel.onAction(InTouchChannelsBlockedIntent.ChannelClick(channelType, channelId))
                },
            )
        }
    )
}

@Composable
private fun InTouchChannelsBlockedContent(
    state: InTouchChannelsBlockedState,
    onBackClick: () -> Unit,
    onChannelClick: (channelType: String, channelId: String) -> Unit,
) {
    // The status and navigation bar padding keep the header and list clear of the system bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundPrimary)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderSmall(
            params = HeaderSmallParams(
                ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_back,
                        iconTint = QuameraColor.ContentPrimary
                    ),
                    onClick = onBackClick,
                ),
                stringResource(id = R.string.in_touch_channels_blocked_businesses),
            )
        )

        // The Stream channel list is shown only once loaded and never in inspection mode
        if (!state.isLoading && !LocalInspectionMode.current) {
            // The empty-list text is resolved here and passed to the chat theme through
            // ChannelsArguments.
            val emptyText = stringResource(id = R.string.in_touch_channels_blocked_empty)
            InTouchChatTheme(
                channelsArguments = ChannelsArguments(
                    emptyText = emptyText,
                    hasHeader = true,
                )
            ) {
                // remember keeps one factory across recompositions, and with it one filter and one
                // event handler. The current user is therefore read only when the factory is first
                // built.
                val factory = remember {
                    createBlockedChannelsViewModelFactory()
                }

                // Search is off, and Stream's own back press reuses onBackClick, so both back
                // paths send the same BackClick intent.
                ChannelsScreen(
                    viewModelFactory = factory,
                    searchMode = SearchMode.None,
                    onChannelClick = { channel ->
                        onChannelClick(channel.type, channel.id)
                    },
                    onBackPressed = onBackClick,
                )
            }
        }
    }
}

private fun createBlockedChannelsViewModelFactory(): ChannelListViewModelFactory {
    // The user is read when the factory is created, and userId is null if no user is set on the
    // client.
    val currentUser = ChatClient.instance().getCurrentUser()
    val userId = currentUser?.id

    // The filter matches channels of type messaging where the user is a member and hidden is true.
    // All three conditions must hold.
    val filter = Filters.and(
        Filters.eq("type", "messaging"),
        Filters.`in`("members", listOf(userId ?: "")),
        Filters.eq("hidden", true),
    )

    // Channels that become visible again are dropped from the blocked list; all other events are ignored
    val eventHandlerFactory = object : ChatEventHandlerFactory() {
        override fun chatEventHandler(
            channels: StateFlow<Map<String, Channel>>
        ): ChatEventHandler = ChatEventHandler { event, _, _ ->
            if (event is ChannelVisibleEvent) {
                // Remove is keyed by the event's cid, so a channel that is unhidden disappears
                // from this list without a reload.
                EventHandlingResult.Remove(event.cid)
            } else {
                // Skip leaves the list unchanged for every other event, including any hide events.
                EventHandlingResult.Skip
            }
        }
    }

    return ChannelListViewModelFactory(
        filters = filter,
        chatEventHandlerFactory = eventHandlerFactory,
    )
}

/**
 * With isLoading true, the content shows only the header.
 */
@PreviewLightDark
@Composable
private fun InTouchChannelsBlockedContentLoadingPreview() {
    InTouchChannelsBlockedContent(
        state = InTouchChannelsBlockedState(isLoading = true),
        onBackClick = {},
        onChannelClick = { _, _ -> },
    )
}

@PreviewLightDark
@Composable
private fun InTouchChannelsBlockedContentChannelsPreview() {
    // With isLoading false, the Stream list is still left out because previews run in inspection
    // mode, so this preview also shows only the header.
    InTouchChannelsBlockedContent(
        state = InTouchChannelsBlockedState(isLoading = false),
        onBackClick = {},
        onChannelClick = { _, _ -> },
    )
}
