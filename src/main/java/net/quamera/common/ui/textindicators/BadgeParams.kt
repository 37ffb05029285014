/*
 * Describes a badge's text, style, size and optional start icon as immutable data. Click handling
 * and the end icon live in the size variant, and the class exposes them through derived getters.
 * An end icon is exposed only when the size also supplies a click handler.
 */
package net.quamera.common.ui.textindicators

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import net.quamera.common.ui.R
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

@Immutable
data class BadgeParams(
    val text: String?,
    val style: Style,
    val size: Size,
    val startIcon: IconParams? = null,
    val maxWidth: Dp? = null,
    val maxLines: Int = 1,
    val contentAlignment: Alignment = Alignment.TopStart,
) {

    /**
     * Wraps a drawable resource id in IconParams with QuameraColor.Default; a null id leaves the
     * badge without a start icon.
     */
    constructor(
        text: String?,
        style: Style,
        size: Size,
        @DrawableRes startIcon: Int?,
        maxWidth: Dp? = null,
        maxLines: Int = 1,
        contentAlignment: Alignment = Alignment.TopStart,
    ) : this(
        text, style, size, startIcon?.let { IconParams(it, QuameraColor.Default) }, maxWidth, maxLines, contentAlignment
    )

    /**
     * Small carries no handler, so a Small badge is never clickable.
     */
    val onClick: (() -> Unit)?
        get() = when (size) {
            is Size.Large -> size.onClick
            is Size.ExtraLarge -> size.onClick
            else -> null
        }

    @get:DrawableRes
    val endIcon: Int?
        get() {
            // For example, Large(onClick = null, endIcon = someIcon) still yields null here,
            // because the takeIf below needs a handler.
            val icon: Int? = when (size) {
                is Size.Large -> size.endIcon
                is Size.ExtraLarge -> size.endIcon
                else -> null
            }
            // Make sure that endIcon will be displayed only if component can perform click
            return icon.takeIf { onClick != null }
        }

    @Immutable
    sealed class Size {

        @Immutable
        data object Small : Size()

        /**
         * The end icon defaults to the info drawable only when a handler is given; an explicit
         * endIcon overrides this default.
         */
        @Immutable
        data class Large(
            val onClick: (() -> Unit)? = null,
            @DrawableRes val endIcon: Int? = onClick?.let { R.drawable.control_info_circle_fill_off }
        ) : Size()

        @Immutable
        data class ExtraLarge(
            val onClick: (() -> Unit)? = null,
            @DrawableRes val endIcon: Int? = onClick?.let { R.drawable.control_info_circle_fill_off }
        ) : Size()

        companion object {
            // Returns one instance of each size. With withOnClick set, Large and ExtraLarge get
            // empty handlers, so their end icons default to the info drawable.
            internal fun getEntries(withOnClick: Boolean = false): List<Size> =
                listOf(
                    Small,
                    Large(if (withOnClick) {{ }} else null),
                    ExtraLarge(if (withOnClick) {{ }} else null)
                )
        }
    }

    enum class Style {
        Basic, Gray, Sea, Positive, Warning, Negative, Boost, White, Raw, Disabled, Black,
        QuameraPay, Klarna, GradientPurple
    }

    companion object
}
