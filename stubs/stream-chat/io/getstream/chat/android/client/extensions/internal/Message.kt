// Stand-in for io.getstream:stream-chat-android-client's message constants (not served).
package io.getstream.chat.android.client.extensions.internal

import java.util.Date

/** The date before every other, for messages without one. */
val NEVER = Date(0)
