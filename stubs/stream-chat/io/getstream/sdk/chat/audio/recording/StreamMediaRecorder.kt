// Stand-in for io.getstream:stream-chat-android-ui-common's voice recorder (not served): a device recorder, not rebuilt here.
package io.getstream.sdk.chat.audio.recording

import android.content.Context
import io.getstream.chat.android.client.internal.file.StreamFileManager

/** Records voice messages. */
interface StreamMediaRecorder

@Suppress("UNUSED_PARAMETER")
class DefaultStreamMediaRecorder(
    context: Context,
    audioSource: Int = 0,
    outputFormat: Int = 0,
    audioEncoder: Int = 0,
    audioBitRate: Int = 0,
    audioSamplingRate: Int = 0,
    amplitudePollingInterval: Int = 0,
    fileManager: StreamFileManager = StreamFileManager(),
) : StreamMediaRecorder
