// Stand-in for the chat models of io.getstream:stream-chat-android-core (not served): only the members the app's code and the served compose screens read.
package io.getstream.chat.android.models

import java.util.Date

data class User(
    val id: String = "",
    val name: String = "",
    val totalUnreadCount: Int = 0,
    val extraData: Map<String, Any> = emptyMap(),
)

data class Member(
    val user: User = User(),
)

data class Attachment(
    val type: String? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

data class Message(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val user: User = User(),
    val attachments: List<Attachment> = emptyList(),
    val createdAt: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

data class Channel(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val members: List<Member> = emptyList(),
    val messages: List<Message> = emptyList(),
    val hidden: Boolean? = null,
    val unreadCount: Int = 0,
    val createdAt: Date? = null,
    val lastMessageAt: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
) {
    /** The channel's full id, "type:id". */
    val cid: String
        get() = if (type.isEmpty() || id.isEmpty()) "" else "$type:$id"
}

/** A push device registered for the connected user. */
data class Device(
    val token: String,
    val pushProvider: PushProvider,
    val providerName: String? = null,
)

enum class PushProvider(val key: String) {
    FIREBASE("firebase"),
}
