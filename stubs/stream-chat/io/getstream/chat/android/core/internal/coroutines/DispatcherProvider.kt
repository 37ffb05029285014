// Stand-in for io.getstream:stream-chat-android-core's dispatchers (not served).
package io.getstream.chat.android.core.internal.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    val Main: CoroutineDispatcher
        get() = Dispatchers.Main

    val Immediate: CoroutineDispatcher
        get() = Dispatchers.Main.immediate

    val IO: CoroutineDispatcher
        get() = Dispatchers.IO
}
