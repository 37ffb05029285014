/*
 * Holds one shared composable lambda that emits no UI when it is invoked.
 */
package io.getstream.chat.android.compose.ui.messages.composer.internal.suggestions

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$MentionSuggestionItemKt` {

    // Empty content.
    internal val `lambda$1112457019`: @Composable () -> Unit = {
        Unit
    }
}
