/*
 * Holds three parameterless composable lambdas as shared singleton values, one for each
 * message-actions preview: incoming, outgoing and failed.
 */
package io.getstream.chat.android.compose.ui.components.messageactions

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$MessageActionsKt` {
    val `lambda$-1101801173`: @Composable () -> Unit = {
        MessageActionsForIncomingMessage()
    }

    val `lambda$277289457`: @Composable () -> Unit = {
        MessageActionsForOutgoingMessage()
    }

    val `lambda$1802698306`: @Composable () -> Unit = {
        MessageActionsForFailedMessage()
    }
}
