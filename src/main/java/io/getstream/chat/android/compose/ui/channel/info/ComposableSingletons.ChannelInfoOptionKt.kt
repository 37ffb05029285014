/*
 * Holds three composable lambdas that each draw one channel info option with a fixed icon, title
 * and a click handler that does nothing. Each is stored once in an object-level val, so every read
 * returns the same lambda instance.
 */
@file:Suppress("ktlint:standard:max-line-length", "ktlint:standard:package-name")

package io.getstream.chat.android.compose.ui.channel.info

import androidx.compose.runtime.Composable
import io.getstream.chat.android.compose.R

internal object `ComposableSingletons$ChannelInfoOptionKt` {
    /**
     * The switch is always shown checked, because isChecked is the literal true and the empty
     * onClick never changes it.
     */
    val `lambda-200007882`: @Composable (() -> Unit) = {
        ChannelInfoOptionSwitch(
            icon = R.drawable.stream_design_ic_mute,
            title = "Mute",
            isChecked = true,
            onClick = {
            },
        )
    }

    /**
     * A delete button that is enabled but ignores clicks.
     */
    val `lambda-704858104`: @Composable (() -> Unit) = {
        ChannelInfoOptionButton(
            icon = R.drawable.stream_design_ic_delete,
            title = "Delete",
            enabled = true,
            onClick = { },
        )
    }

    /**
     * Unlike the other two options, this one takes no enabled or checked flag, only an icon, a
     * title and a click handler.
     */
    val `lambda-907720892`: @Composable (() -> Unit) = {
        ChannelInfoOptionNavigationButton(
            icon = R.drawable.stream_design_ic_folder,
            title = "Files",
            onClick = { },
        )
    }
}
