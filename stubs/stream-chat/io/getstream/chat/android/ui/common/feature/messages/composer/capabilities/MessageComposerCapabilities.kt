// Stand-in for io.getstream:stream-chat-android-ui-common's composer capability checks (not served).
package io.getstream.chat.android.ui.common.feature.messages.composer.capabilities

import io.getstream.chat.android.models.ChannelCapabilities
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

fun MessageComposerState.canSendMessage(): Boolean = ChannelCapabilities.SEND_MESSAGE in ownCapabilities

fun MessageComposerState.canUploadFile(): Boolean = ChannelCapabilities.UPLOAD_FILE in ownCapabilities
