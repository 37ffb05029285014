/*
 * Holds six composable lambdas, each drawing one channel info modal with fixed inputs. The leave
 * and delete modals each appear with isChannelsGroup set to both false and true. The remove-member
 * and ban-member variants come from their own composables called with no arguments.
 */
@file:Suppress("ktlint:standard:max-line-length", "ktlint:standard:package-name")

package io.getstream.chat.android.compose.ui.channel.info

import androidx.compose.runtime.Composable
import io.getstream.chat.android.ui.common.feature.channel.info.ChannelInfoViewEvent

internal object `ComposableSingletons$ChannelInfoScreenModalKt` {
    /**
     * This is the leave modal for a non-group channel; its group counterpart is the last entry in
     * the object.
     */
    val `lambda-1268850505`: @Composable (() -> Unit) = {
        ChannelInfoScreenModal(
            modal = ChannelInfoViewEvent.LeaveChannelModal,
            isChannelsGroup = false,
        )
    }

    val `lambda-1498639065`: @Composable (() -> Unit) = {
        ChannelInfoScreenModal(
            modal = ChannelInfoViewEvent.DeleteChannelModal,
            isChannelsGroup = false,
        )
    }

    /**
     * This matches the entry above except that isChannelsGroup is true, so the two differ only in
     * that flag.
     */
    val `lambda-1738128093`: @Composable (() -> Unit) = {
        ChannelInfoScreenModal(
            modal = ChannelInfoViewEvent.DeleteChannelModal,
            isChannelsGroup = true,
        )
    }

    /**
     * Unlike the ChannelInfoScreenModal entries, this call passes no modal and no group flag.
     */
    val `lambda-2058721966`: @Composable (() -> Unit) = {
        ChannelInfoScreenModalRemoveMember()
    }

    val `lambda-60760127`: @Composable (() -> Unit) = {
        ChannelInfoScreenModalBanMember()
    }

    val `lambda-208947091`: @Composable (() -> Unit) = {
        ChannelInfoScreenModal(
            modal = ChannelInfoViewEvent.LeaveChannelModal,
            isChannelsGroup = true,
        )
    }
}
