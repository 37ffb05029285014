// Stand-in for io.getstream:stream-chat-android-client's message extensions (not served).
package io.getstream.chat.android.client.extensions

import io.getstream.chat.android.models.Message
import java.util.Date

/** When the message was sent, or when it was written here while it is not sent yet. */
fun Message.getCreatedAtOrNull(): Date? = createdAt ?: createdLocallyAt

fun Message.getCreatedAtOrDefault(default: Date): Date = getCreatedAtOrNull() ?: default

fun Message.getCreatedAtOrThrow(): Date = checkNotNull(getCreatedAtOrNull()) { "Message $id has no date" }
