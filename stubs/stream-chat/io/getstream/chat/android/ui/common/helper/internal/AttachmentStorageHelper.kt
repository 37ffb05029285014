// Stand-in for io.getstream:stream-chat-android-ui-common's attachment storage helpers (not served): the device's media store is not read here.
package io.getstream.chat.android.ui.common.helper.internal

import android.content.Context
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Attachment

/** Reads files from the device's storage. */
class StorageHelper

/** Which file types the chat may upload. */
@Suppress("UNUSED_PARAMETER")
class AttachmentFilter(chatClient: ChatClient = ChatClient.instance())

/** Turns picked files into attachments to send. */
@Suppress("UNUSED_PARAMETER")
class AttachmentStorageHelper(
    context: Context,
    storageHelper: StorageHelper = StorageHelper(),
    attachmentFilter: AttachmentFilter = AttachmentFilter(),
) {
    /** Attachments that point at picked files; this stand-in sends them as they are. */
    suspend fun resolveAttachmentFiles(attachments: List<Attachment>): List<Attachment> = attachments
}
