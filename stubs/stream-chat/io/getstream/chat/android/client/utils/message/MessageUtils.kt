// Stand-in for io.getstream:stream-chat-android-client's message checks (not served).
@file:JvmName("MessageUtils")

package io.getstream.chat.android.client.utils.message

import io.getstream.chat.android.models.Message

fun Message.isDeleted(): Boolean = deletedAt != null

fun Message.isRegular(): Boolean = type == "regular"

fun Message.isSystem(): Boolean = type == "system"

fun Message.isPoll(): Boolean = poll != null

fun Message.isPollClosed(): Boolean = poll?.closed == true

fun Message.hasSharedLocation(): Boolean = sharedLocation != null

fun Message.hasAudioRecording(): Boolean = attachments.any { it.type == "voiceRecording" }

fun Message.isErrorOrFailed(): Boolean = type == "error" || syncStatus == io.getstream.chat.android.models.SyncStatus.FAILED_PERMANENTLY

fun Message.isGiphy(): Boolean = text.startsWith("/giphy")

fun Message.isGiphyEphemeral(): Boolean = isGiphy() && type == "ephemeral"

fun Message.isThreadStart(): Boolean = replyCount > 0
