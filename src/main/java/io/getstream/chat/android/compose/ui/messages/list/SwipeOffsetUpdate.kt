package io.getstream.chat.android.compose.ui.messages.list

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import kotlin.math.max

/**
 * Moves the swipe offset by the drag amount, keeping it within the allowed swipe range
 * for the current layout direction.
 */
internal suspend fun swipeOffsetUpdate(
    offset: Animatable<Float, AnimationVector1D>,
    dragAmount: Float,
    isRtl: Boolean,
    rowWidth: MutableFloatState,
    swipeToReplyWidth: MutableFloatState,
) {
    // Limit is half the row, or the reply control if wider; e.g. row 300, control 180 gives 180.
    val offsetLimit = max(rowWidth.floatValue / 2f, swipeToReplyWidth.floatValue)
    // LTR allows only 0..limit, RTL only -limit..0, so swipes never go the other way.
    val newOffset =
        (offset.value + dragAmount).coerceIn(if (isRtl) -offsetLimit else 0f, if (!isRtl) offsetLimit else 0f)
    offset.snapTo(newOffset)
}
