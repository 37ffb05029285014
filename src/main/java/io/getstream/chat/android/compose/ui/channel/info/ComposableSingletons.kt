/*
 * Stores composable UI blocks as vals inside nested objects, so each lambda is built once when its
 * object initializes and the same instance is reused wherever it is read.
 */
package io.getstream.chat.android.compose.ui.channel.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.ui.common.R

internal object ComposableSingletons {

    /**
     * Shared composable lambdas used by the group channel info screen.
     */
    internal object GroupChannelInfoScreenKt {

        /**
         * Reads its text from a string resource and keeps it to one line in the theme's medium
         * heading style.
         */
        internal val groupTitle: @Composable () -> Unit = {
            Text(
                text = stringResource(id = R.string.stream_ui_channel_info_group_title),
                maxLines = 1,
                style = ChatTheme.typography.headingMedium,
            )
        }
        internal val loading: @Composable () -> Unit = { GroupChannelInfoLoading() }
        internal val collapsedMembers: @Composable () -> Unit = { GroupChannelInfoCollapsedMembers() }
        internal val expandedMembers: @Composable () -> Unit = { GroupChannelInfoExpandedMembers() }
    }
}
