/*
 * Customizes Stream's Compose chat UI: the channel list header, search input, empty state and
 * items, and in a channel the header, message items, composer, composer input and custom
 * attachments. Each override reads channelsArguments or channelArguments at call time and either
 * hands changed params to Stream's implementation, through super or the defaults object, or draws
 * its own UI. A blocked channel gets a composer of its own in place of Stream's.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.getstream.chat.android.compose.ui.theme.ChannelHeaderParams
import io.getstream.chat.android.compose.ui.theme.ChannelListEmptyContentParams
import io.getstream.chat.android.compose.ui.theme.ChannelListHeaderParams
import io.getstream.chat.android.compose.ui.theme.ChannelListItemContentParams
import io.getstream.chat.android.compose.ui.theme.ChannelListSearchInputParams
import io.getstream.chat.android.compose.ui.theme.ChatComponentFactory
import io.getstream.chat.android.compose.ui.theme.CustomAttachmentContentParams
import io.getstream.chat.android.compose.ui.theme.MessageComposerInputParams
import io.getstream.chat.android.compose.ui.theme.MessageComposerParams
import io.getstream.chat.android.compose.ui.theme.MessageItemParams

import androidx.compose.foundation.lazy.LazyItemScope

import com.google.common.collect.ImmutableList

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentContent

/**
 * Quamera's pieces of the Stream screens. The arguments are read on every call, so they always
 * come from the latest composition.
 */
internal class InTouchChatComponentFactory(
    val channelsArguments: () -> ChannelsArguments,
    val channelArguments: () -> ChannelArguments,
) : ChatComponentFactory {

    /** Stream's own components, for the list items that only change a callback. */
    private val defaults = object : ChatComponentFactory {}

    @Composable
    override fun ChannelListHeader(params: ChannelListHeaderParams) {
        // A screen with a header of its own shows no Stream header.
        if (!channelsArguments().hasHeader) {
            super.ChannelListHeader(params)
        }
    }

    @Composable
    override fun ChannelListSearchInput(params: ChannelListSearchInputParams) {
        // copy keeps every other field of params and replaces only onValueChange with a
        // ChannelListSearchInputQueryChange built from params and this factory.
        super.ChannelListSearchInput(params.copy(onValueChange = ChannelListSearchInputQueryChange(params, this)))
    }

    @Composable
    override fun ChannelListEmptyContent(params: ChannelListEmptyContentParams) {
        val emptyText = channelsArguments().emptyText
        // An empty emptyText, the ChannelsArguments default, falls back to Stream's empty content.
        if (emptyText.isEmpty()) {
            super.ChannelListEmptyContent(params)
        } else {
            Text(
                text = emptyText,
                modifier = params.modifier.fillMaxWidth().padding(16.dp),
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM,
            )
        }
    }

    @Composable
    override fun LazyItemScope.ChannelListItemContent(params: ChannelListItemContentParams) {
        // Long clicks on a channel do nothing.
        with(defaults) { ChannelListItemContent(params.copy(onChannelLongClick = ChannelListItemContentNoOp)) }
    }

    @Composable
    override fun ChannelHeader(params: ChannelHeaderParams) {
        // Each click builds a new ChannelHeaderClick from these params and invokes it.
        super.ChannelHeader(params.copy(onHeaderTitleClick = { ChannelHeaderClick(params, this).invoke() }))
    }

    @Composable
    override fun LazyItemScope.MessageItem(params: MessageItemParams) {
        // Long clicks on a message open no actions.
        with(defaults) { MessageItem(params.copy(onLongItemClick = MessageItemNoOp)) }
    }

    @Composable
    override fun MessageComposer(params: MessageComposerParams) {
        val arguments = channelArguments()
        // blocked decides each time: true draws BlockedChannelComposer with the channel's name and
        // unblock callback, false leaves Stream's composer unchanged.
        if (arguments.blocked) {
            BlockedChannelComposer(
                channelName = arguments.name,
                onChannelUnblockClick = arguments.onUnblockClick,
            )
        } else {
            super.MessageComposer(params)
        }
    }

    @Composable
    override fun MessageComposerInput(params: MessageComposerInputParams) {
        // Only onSendClick is swapped, for a MessageComposerInputSend built from params and this
        // factory.
        super.MessageComposerInput(params.copy(onSendClick = MessageComposerInputSend(params, this)))
    }

    @Composable
    override fun CustomAttachmentContent(params: CustomAttachmentContentParams) {
        // ImmutableList.copyOf takes a snapshot of the message's attachments, and the click
        // callback is read fresh from channelArguments on each call.
        InTouchCustomAttachmentContent(
            attachments = ImmutableList.copyOf(params.state.message.attachments),
            registry = customAttachmentRegistry,
            onClick = channelArguments().onCustomAttachmentClick,
            modifier = params.modifier,
        )
    }
}
