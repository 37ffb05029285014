/*
 * Holds two composable lambdas as shared singletons. One draws an add-emoji icon tinted with the
 * theme's chip text color. The other shows a ReactionCountRow preview fed with sample reaction
 * data.
 */
package io.getstream.chat.android.compose.ui.components.messageactions

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.getstream.chat.android.compose.R
import io.getstream.chat.android.compose.previewdata.PreviewReactionData
import io.getstream.chat.android.compose.ui.theme.ChatTheme

internal object `ComposableSingletons$ReactionCountRowKt` {
    val `lambda$546901892`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.stream_design_ic_emoji_add),
            contentDescription = stringResource(R.string.stream_compose_reactions_add),
            tint = ChatTheme.colors.controlChipText,
        )
    }

    /**
     * Passes PreviewReactionData.manyReactions() with "love" as the second argument and empty
     * lambdas for both callbacks, so interacting with the preview does nothing.
     */
    val `lambda$589295367`: @Composable () -> Unit = {
        ReactionCountRow(
            PreviewReactionData.manyReactions(),
            "love",
            {},
            {},
        )
    }
}
