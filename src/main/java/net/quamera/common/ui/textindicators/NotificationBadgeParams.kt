/*
 * Turns a notification count into the text, text style and border color a badge needs, or into
 * null when there is nothing to show.
 */
package net.quamera.common.ui.textindicators

import androidx.annotation.VisibleForTesting
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * The constructor is private, and copy is kept just as private, so create is the only way to build
 * instances.
 */
@ConsistentCopyVisibility
data class NotificationBadgeParams private constructor(
    val text: String,
    val textStyle: QuameraTextStyle,
    val borderColor: QuameraColor
) {

    companion object {

        @VisibleForTesting
        internal const val COUNT_CAP = 99

        /** Returns null when there is nothing to show (count of zero or less). */
        fun create(
            count: Int,
            borderColor: QuameraColor = QuameraColor.BorderWhite
        ): NotificationBadgeParams? {

            // Counts above 99, such as 150, show as 99+ in a semibold style. Counts from 1 to 99
            // show the number itself.
            if (count > COUNT_CAP) {
                return NotificationBadgeParams(
                    text = "${COUNT_CAP}+",
                    textStyle = QuameraTextStyle.CustomSemiBold_10_16,
                    borderColor = borderColor
                )
            }

            return if (count <= 0) {
                null
            } else {
                NotificationBadgeParams(
                    text = count.toString(),
                    textStyle = QuameraTextStyle.LabelS,
                    borderColor = borderColor
                )
            }
        }
    }
}
