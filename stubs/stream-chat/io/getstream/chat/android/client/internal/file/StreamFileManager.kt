// Stand-in for io.getstream:stream-chat-android-client's file manager (not served).
package io.getstream.chat.android.client.internal.file

class StreamFileManager
