package io.getstream.chat.android.compose.ui.channel.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.ui.common.R

/**
 * Composable lambdas of the direct channel info screen, kept as singletons so they are not
 * re-created on every composition.
 */
internal object `ComposableSingletons$DirectChannelInfoScreenKt` {

    /**
     * Contact title, shown on a single line.
     */
    internal val `lambda$621085431`: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.stream_ui_channel_info_contact_title),
            style = ChatTheme.typography.headingMedium, maxLines = 1)
    }

    /**
     * Loading state of the screen.
     */
    internal val `lambda$-1930761289`: @Composable () -> Unit = { DirectChannelInfoLoading() }

    /**
     * Content with default flags.
     */
    internal val `lambda$524472277`: @Composable () -> Unit = { DirectChannelInfoContent() }

    /**
     * Content with the first flag set.
     */
    internal val `lambda$740247837`: @Composable () -> Unit = { DirectChannelInfoContent(isLoading = true) }

    /**
     * Content with the second flag set.
     */
    internal val `lambda$2005118546`: @Composable () -> Unit = {
        DirectChannelInfoContent(false, true)
    }
}
