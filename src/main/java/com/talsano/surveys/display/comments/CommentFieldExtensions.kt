package com.talsano.surveys.display.comments

import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import kotlinx.coroutines.delay

/**
 * Scrolls to this field after [SHOW_COMMENT_DELAY], unless the data returned by
 * [currentBindingData] was replaced during the delay or the comment is no longer available.
 */
internal suspend fun MicroTalsanoCommentField.scrollToAfterDelay(
    currentBindingData: () -> Any?,
    isCommentAvailable: () -> Boolean,
) {
    val bindingDataBeforeDelay = currentBindingData()
    delay(SHOW_COMMENT_DELAY)
    // Identity check: if the binding data object was replaced during the delay, the field shows
    // other content, so it does not scroll.
    if (currentBindingData() === bindingDataBeforeDelay && isCommentAvailable()) {
        scrollTo()
    }
}

private const val SHOW_COMMENT_DELAY = 250L
