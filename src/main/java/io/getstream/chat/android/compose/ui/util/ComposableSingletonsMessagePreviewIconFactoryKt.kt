/*
 * Holds one shared composable lambda, created once when the object loads, that draws
 * MessagePreviewIcons.
 */
package io.getstream.chat.android.compose.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

public object ComposableSingletonsMessagePreviewIconFactoryKt {
    /**
     * The first argument is the group key, and false leaves the lambda untracked because it reads
     * no captured state.
     */
    internal val lambda1370315306: @Composable () -> Unit = composableLambdaInstance(
        -1370315306,
        false,
        @Composable {
            MessagePreviewIcons()
        },
    ) as (@Composable () -> Unit)
}
