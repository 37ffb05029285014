/*
 * Holds one shared composable lambda that renders MentionSuggestionList with a fixed list of
 * mentions.
 */
package io.getstream.chat.android.compose.ui.messages.composer.internal.suggestions

import androidx.compose.runtime.Composable
import io.getstream.chat.android.previewdata.PreviewUserData
import io.getstream.chat.android.ui.common.feature.messages.composer.mention.Mention

internal object `ComposableSingletons$UserSuggestionListKt` {

    internal val `lambda$1850153692`: @Composable () -> Unit = {
        val mentions = listOf<Mention>(
            Mention.Channel,
            Mention.Here,
            Mention.User(PreviewUserData.user1),
            Mention.User(PreviewUserData.user2),
            Mention.Role("admin"),
        )
        MentionSuggestionList(mentions)
        Unit
    }
}
