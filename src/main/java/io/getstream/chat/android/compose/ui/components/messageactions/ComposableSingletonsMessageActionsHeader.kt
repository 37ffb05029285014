/*
 * Keeps two composable lambdas as shared singletons for the message-actions header. One draws a
 * plus icon labelled for showing more reactions. The other previews the header using the first
 * reaction type from ChatTheme's reaction resolver.
 */
package io.getstream.chat.android.compose.ui.components.messageactions

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import io.getstream.chat.android.compose.R
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Reaction

internal object `ComposableSingletons$MessageActionsHeaderKt` {
    /**
     * Reads the label through LocalContext.current.getString, so it needs a composition that
     * provides a Context.
     */
    val `lambda$746565017`: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.stream_design_ic_plus),
            LocalContext.current
                .getString(R.string.stream_compose_show_more_reactions),
        )
    }

    val `lambda$-1164493217`: @Composable () -> Unit = {
        // The header is only shown when at least one reaction type is supported.
        val singleSupportedReaction = ChatTheme
            .reactionResolver.supportedReactions.firstOrNull()
        if (singleSupportedReaction != null) {
            // Builds a single Reaction from the first supported type and passes two empty lambdas
            // as callbacks.
            MessageActionsHeader(
                listOf(
                    Reaction(type = singleSupportedReaction),
                ),
                {},
                {},
            )
        }
    }
}
