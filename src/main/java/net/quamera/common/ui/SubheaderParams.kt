/*
 * Holds everything Subheader needs to draw one header row. The private constructor means instances
 * are built through create, which wraps an optional ClickableContent into medium tertiary
 * ActionButtonParams. Icon pairs a drawable resource with a colour choice that is resolved against
 * QuameraTheme only during composition.
 */
package net.quamera.common.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent

data class SubheaderParams private  constructor(
    val title: String,
    val backgroundVisible: Boolean,
    val iconLeft: Icon?,
    val buttonParams: ActionButtonParams?,
    val onClick: (() -> Unit)?
) {
    /**
     * Icon is a plain class, not a data class, so two Icons with the same values are not equal.
     */
    class Icon(
        @DrawableRes val iconResId: Int,
        val iconColor: Color = Color.BLACK
    ) {
        /**
         * The enum stores a colour choice rather than an actual Color, so params can be built
         * outside composition.
         */
        enum class Color {
            BLACK,
            GRAY;

            /**
             * This is composable because it reads theme colours from QuameraTheme.
             */
            @Composable
            operator fun invoke(): androidx.compose.ui.graphics.Color {
                // BLACK maps to contentPrimary, the same colour as the title; GRAY maps to
                // contentSecondary.
                return when (this) {
                    BLACK -> QuameraTheme.colors.contentPrimary
                    GRAY -> QuameraTheme.colors.contentSecondary
                }
            }
        }
    }

    companion object {
        /**
         * The button size is always Medium. rightButtonColor has no effect when rightButton is
         * null. A missing button onClick becomes an empty lambda, so the button always gets a
         * handler. The row's own onClick is passed through separately.
         */
        fun create(
            title: String,
            backgroundVisible: Boolean = true,
            iconLeft: Icon? = null,
            rightButton: ClickableContent<out ActionButtonParams.Content>? = null,
            rightButtonColor: ActionButtonParams.TertiaryColor = ActionButtonParams.TertiaryColor.Black,
            onClick: (() -> Unit)? = null
        ) = SubheaderParams(
            title = title,
            backgroundVisible = backgroundVisible,
            iconLeft = iconLeft,
            buttonParams = rightButton?.let {
                ActionButtonParams.createTertiary(
                    content = it.content,
                    color = rightButtonColor,
                    size = ActionButtonParams.Size.Medium,
                    onClick = it.onClick ?: {},
                )
            },
            onClick = onClick
        )
    }
}
