// Stand-in for io.getstream:stream-chat-android-previewdata (not served): a user for the served screens' previews.
package io.getstream.chat.android.previewdata

import io.getstream.chat.android.models.User

object PreviewUserData {
    val user1: User = User(id = "preview-user-1", name = "Preview User")
}
