// Stand-in for Datadog Session Replay (not served): what to record and how to mask it.
package com.datadog.android.sessionreplay

data class SessionReplayConfiguration(
    val sampleRate: Float,
    val extensionSupports: List<ExtensionSupport>,
    val touchPrivacy: TouchPrivacy,
    val imagePrivacy: ImagePrivacy,
    val textAndInputPrivacy: TextAndInputPrivacy,
) {
    class Builder(private val sampleRate: Float) {
        private val extensionSupports = mutableListOf<ExtensionSupport>()
        private var touchPrivacy = TouchPrivacy.HIDE
        private var imagePrivacy = ImagePrivacy.MASK_ALL
        private var textAndInputPrivacy = TextAndInputPrivacy.MASK_ALL

        fun addExtensionSupport(extensionSupport: ExtensionSupport) = apply { extensionSupports += extensionSupport }
        fun setTouchPrivacy(privacy: TouchPrivacy) = apply { touchPrivacy = privacy }
        fun setImagePrivacy(privacy: ImagePrivacy) = apply { imagePrivacy = privacy }
        fun setTextAndInputPrivacy(privacy: TextAndInputPrivacy) = apply { textAndInputPrivacy = privacy }
        fun build() = SessionReplayConfiguration(sampleRate, extensionSupports.toList(), touchPrivacy, imagePrivacy, textAndInputPrivacy)
    }
}
