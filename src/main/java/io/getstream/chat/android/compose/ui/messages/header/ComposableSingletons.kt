/*
 * Keeps six composable lambdas in one object, and each one only calls a single composable function
 * that takes no arguments.
 */
package io.getstream.chat.android.compose.ui.messages.header

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambdas that render the ChannelHeader previews.
 */
public object `ComposableSingletons$ChannelHeaderKt` {
    /**
     * Since this is a val in an object, the lambda is built once when the object initializes, and
     * every later read returns that same instance.
     */
    internal val `lambda$-1655587639`: @Composable () -> Unit = {
        ChannelHeaderConnected()
    }
    internal val `lambda$1958447708`: @Composable () -> Unit = {
        ChannelHeaderConnecting()
    }
    internal val `lambda$1809952803`: @Composable () -> Unit = {
        ChannelHeaderOffline()
    }
    internal val `lambda$-385627014`: @Composable () -> Unit = {
        ChannelHeaderManyMembers()
    }
    internal val `lambda$1347335813`: @Composable () -> Unit = {
        ChannelHeaderFewMembers()
    }
    internal val `lambda$156584177`: @Composable () -> Unit = {
        ChannelHeaderThreadMode()
    }
}
