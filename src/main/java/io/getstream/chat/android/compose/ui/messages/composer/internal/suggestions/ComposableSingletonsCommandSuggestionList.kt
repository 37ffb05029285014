/*
 * Holds reusable composable lambdas for the command suggestion list, each created once as a field
 * of this object so every caller shares the same instance. One draws the list's title inside a
 * lazy list item. The other three call CommandSuggestionList, CommandSuggestionListInEditMode and
 * CommandSuggestionListInReplyMode with no arguments.
 */
package io.getstream.chat.android.compose.ui.messages.composer.internal.suggestions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import io.getstream.chat.android.compose.R
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.theme.StreamTokens

internal object `ComposableSingletons$CommandSuggestionListKt` {

    /**
     * Takes a LazyItemScope receiver, so it runs as an item of a lazy list. The test tag lets UI
     * tests find the title. The bottom padding (spacingXs) is smaller than the other three sides
     * (spacingMd), which keeps the title closer to the rows below it.
     */
    internal val `lambda$-171752820`: @Composable LazyItemScope.() -> Unit = {
        val testTag = Modifier.testTag("Stream_CommandSuggestionListTitle")
        val modifier = testTag
            .padding(
                start = StreamTokens.spacingMd,
                top = StreamTokens.spacingMd,
                end = StreamTokens.spacingMd,
                bottom = StreamTokens.spacingXs,
            ).fillMaxWidth()
        val stringResource = stringResource(id = R.string.stream_compose_message_composer_instant_commands)
        val headingSmall = ChatTheme.typography.headingSmall
        val color = ChatTheme.colors.textTertiary
        Text(
            modifier = modifier,
            text = stringResource,
            color = color,
            style = headingSmall,
        )
        Unit
    }

    internal val `lambda$1347000119`: @Composable () -> Unit = {
        CommandSuggestionList()
        Unit
    }

    internal val `lambda$-1339604219`: @Composable () -> Unit = {
        CommandSuggestionListInEditMode()
        Unit
    }

    internal val `lambda$-1520757639`: @Composable () -> Unit = {
        CommandSuggestionListInReplyMode()
        Unit
    }
}
