/*
 * Sets up the Stream Chat Compose theme for the in-touch chat screens and provides a composable
 * for a blocked channel with an unblock action. The UI config, typography, text formatter and
 * attachment registry are built once per process, when the file's top-level values load. Colors
 * and the component factory are remembered per composition. InTouchChatTheme passes all of them to
 * ChatTheme, so Stream components composed inside its content get the hidden message actions, the
 * app colors, the Proxima typography and unlinked message text. BlockedChannelComposer does not
 * use the Stream theme and reads only app theme colors, typography and strings.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.getstream.chat.android.compose.state.messages.attachments.CameraPickerMode
import io.getstream.chat.android.compose.state.messages.attachments.CommandPickerMode
import io.getstream.chat.android.compose.state.messages.attachments.GalleryPickerMode
import io.getstream.chat.android.compose.ui.components.messageoptions.MessageActionsOptionsVisibility
import io.getstream.chat.android.compose.ui.theme.AttachmentPickerConfig
import io.getstream.chat.android.compose.ui.theme.ChannelListConfig
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.theme.ChatUiConfig
import io.getstream.chat.android.compose.ui.theme.ComposerConfig
import io.getstream.chat.android.compose.ui.theme.MediaGalleryConfig
import io.getstream.chat.android.compose.ui.theme.MediaGalleryOptionsConfig
import io.getstream.chat.android.compose.ui.theme.MessageActionsConfig
import io.getstream.chat.android.compose.ui.theme.StreamDesign
import io.getstream.chat.android.compose.ui.util.MessageTextFormatter
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

import net.quamera.common.ui.QuameraPreview
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.Proxima
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.customer.basic.R
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentRegistry

/**
 * This is built once per process and shared by every theme instance. Every message action option
 * is hidden, and the media gallery shows no options.
 */
private val chatUiConfig = ChatUiConfig(
    channelList = ChannelListConfig(),
    mediaGallery = MediaGalleryConfig(
        isOptionsVisible = false,
        optionsConfig = MediaGalleryOptionsConfig(),
    ),
    composer = ComposerConfig(),
    messageActions = MessageActionsConfig(
        optionsVisibility = MessageActionsOptionsVisibility(
            isRetryMessageVisible = false,
            isReplyVisible = false,
            isThreadReplyVisible = false,
            isMarkAsUnreadVisible = false,
            isCopyTextVisible = false,
            isEditMessageVisible = false,
            isFlagMessageVisible = false,
            isPinMessageVisible = false,
            isDeleteMessageVisible = false,
            isMuteUserVisible = false,
            isBlockUserVisible = false,
        ),
    ),
    attachmentPicker = AttachmentPickerConfig(
        modes = listOf(GalleryPickerMode(), CameraPickerMode(), CommandPickerMode),
    ),
)

/**
 * Stream's default typography with only the font family swapped. As a top-level value, one
 * instance is reused by every theme call instead of being rebuilt on recomposition.
 */
private val typography = StreamDesign.Typography.default(
    fontFamily = Proxima,
)

/**
 * Custom [MessageTextFormatter] that renders message text as plain text, without clickable links.
 */
private val disableClickableLinksMessageTextFormatter = MessageTextFormatter { message: Message, user: User? ->
    AnnotatedString(message.text)
}

/**
 * Created once per process and marked internal, so any code in this module uses the same registry
 * instance.
 */
internal val customAttachmentRegistry = InTouchCustomAttachmentRegistry()

/**
 * Quamera design style theme for Stream Design
 */
@Composable
internal fun InTouchChatTheme(
    channelsArguments: ChannelsArguments? = null,
    channelArguments: ChannelArguments? = null,
    content: @Composable () -> Unit,
) {
    // Only the colors and the factory are remembered per composition; the other arguments are
    // shared top-level values. Content is composed inside ChatTheme, so it sees all of them.
    ChatTheme(
        config = chatUiConfig,
        colors = rememberInTouchChatColors(),
        typography = typography,
        componentFactory = rememberChatComponentFactory(channelsArguments, channelArguments),
        messageTextFormatter = disableClickableLinksMessageTextFormatter,
        content = content,
    )
}

/**
 * Maps the app theme's current colors onto Stream color roles: contentPrimary becomes textPrimary,
 * contentSecondary becomes textSecondary, backgroundSea becomes accentPrimary, contentWhite
 * becomes textOnAccent and backgroundDisabled becomes textDisabled.
 */
@Composable
private fun rememberInTouchChatColors(): StreamDesign.Colors {
    // Quamera colors are read one by one and used as keys of `remember`,
    // so the Stream colors are rebuilt only when one of them changes.
    val inputBackground = QuameraTheme.colors.contentPrimary
    val technicalContentSecondary = QuameraTheme.colors.contentSecondary
    val textHighEmphasis = QuameraTheme.colors.backgroundSea
    val textOppositePrimary = QuameraTheme.colors.contentWhite
    val textLowEmphasis = QuameraTheme.colors.backgroundDisabled
    return remember(
        inputBackground,
        technicalContentSecondary,
        textHighEmphasis,
        textOppositePrimary,
        textLowEmphasis,
    ) {
        // Only the listed fields differ from Stream's defaults. The base scale
        // is always the light one, whatever the system theme.
        StreamDesign.Colors.default(
            brand = StreamDesign.ColorScale.defaultLight(),
        ).copy(
            accentPrimary = textHighEmphasis,
            textOnAccent = textOppositePrimary,
            textPrimary = inputBackground,
            textSecondary = technicalContentSecondary,
            textDisabled = textLowEmphasis,
        )
    }
}

/**
 * The factory is remembered without keys, so it is built once per composition and is not recreated
 * when the arguments change. Instead, each argument is wrapped in rememberUpdatedState, and the
 * factory gets lambdas that read the latest value when they are called. For example, if
 * channelArguments is null at first and non-null later, the same factory's lambda returns the new
 * value from then on. While it is null, each call produces a new default ChannelArguments().
 */
@Composable
private fun rememberChatComponentFactory(
    channelsArguments: ChannelsArguments? = null,
    channelArguments: ChannelArguments? = null,
): InTouchChatComponentFactory {
    val currentChannelsArguments by rememberUpdatedState(channelsArguments)
    val currentChannelArguments by rememberUpdatedState(channelArguments)
    return remember {
        InTouchChatComponentFactory(
            { currentChannelsArguments ?: ChannelsArguments() },
            { currentChannelArguments ?: ChannelArguments() },
        )
    }
}

/**
 * Shows a centered message naming the channel and a secondary unblock button. A click only calls
 * onChannelUnblockClick, and the composable holds no state, so unblocking and hiding it are up to
 * the caller.
 */
@Composable
internal fun BlockedChannelComposer(
    channelName: String,
    onChannelUnblockClick: () -> Unit,
) {
    // Background and top line come before padding in the modifier chain, so they span the full
    // width and the 16 dp inset applies only to the children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = QuameraTheme.colors.backgroundPrimary)
            .drawTopLine(QuameraTheme.colors.backgroundSecondary)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // channelName fills the string resource's format argument. The text spans the full width,
        // so TextAlign.Center centers each line within the column.
        Text(
            text = stringResource(R.string.in_touch_channel_blocked_message, channelName),
            modifier = Modifier.fillMaxWidth(),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // This padding adds to the column's 16 dp, which keeps the button at least 32 dp from each
        // side edge.
        ActionButton(
            params = ActionButtonParams.createSecondary(
                text = stringResource(R.string.in_touch_channel_unblock_confirm_button),
                onClick = onChannelUnblockClick,
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}

@QuameraPreview
@Composable
private fun BlockedChannelComposerPreview() {
    // Uses a placeholder channel name and a no-op click handler, so the preview renders without
    // any channel data.
    BlockedChannelComposer(
        channelName = "{Client Name}",
        onChannelUnblockClick = {},
    )
}
