// Stand-in for io.getstream:stream-chat-android-ui-common's clock (not served).
package io.getstream.chat.android.ui.common.helper

/** Gives the current time in milliseconds. */
interface TimeProvider : () -> Long {
    override fun invoke(): Long

    companion object {
        val DEFAULT: TimeProvider = object : TimeProvider {
            override fun invoke(): Long = System.currentTimeMillis()
        }
    }
}
