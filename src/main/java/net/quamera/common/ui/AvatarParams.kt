/*
 * Describes how an avatar is configured as a sealed hierarchy of size variants. Each variant fixes
 * its own pixel dimensions, and callers supply the content, style, enabled flag, click handler
 * and, where the variant takes them, an indicator and additional content. The nested sealed
 * interfaces list every kind of content, style, indicator and extra content, so a `when` over them
 * can be exhaustive. `IconType` ties each icon to a drawable and works out its tint from the
 * enabled state.
 */
package net.quamera.common.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.BorderParams

/**
 * Values declared open here are defaults that apply to any variant that does not override them.
 * Abstract values must be supplied by every variant.
 */
sealed class AvatarParams {

    abstract val size: Dp

    abstract val contentSize: Dp

    abstract val style: Style

    abstract val content: AvatarContent

    /**
     * Medium, Small and ExtraSmall do not override this, so they all get 14.dp.
     */
    open val indicatorSize: Dp = 14.dp

    /**
     * Small and ExtraSmall have no constructor parameter for this or for `additionalContent`, so
     * both stay null for them.
     */
    open val indicatorType: IndicatorType? = null

    open val enabled: Boolean = true

    open val onClick: (() -> Unit)? = null

    /**
     * Stays 0.dp for Small and ExtraSmall, which cannot carry additional content.
     */
    open val additionalContentSize: Dp = 0.dp

    open val additionalContentIconSize: Dp = 0.dp

    open val additionalContent: AdditionalContent? = null

    data class ExtraLarge(
        override val content: AvatarContent,
        override val style: Style,
        override val enabled: Boolean = true,
        override val indicatorType: IndicatorType? = null,
        override val additionalContent: AdditionalContent? = null,
        override val onClick: (() -> Unit)? = null
    ) : AvatarParams() {
        /**
         * The content is drawn at half the avatar here: 40.dp inside 80.dp.
         */
        override val size: Dp = 80.dp

        override val contentSize: Dp = 40.dp

        override val indicatorSize: Dp = 24.dp

        override val additionalContentSize: Dp = 24.dp

        override val additionalContentIconSize: Dp = 16.dp
    }

    data class Large(
        override val content: AvatarContent,
        override val style: Style,
        override val enabled: Boolean = true,
        override val indicatorType: IndicatorType? = null,
        override val additionalContent: AdditionalContent? = null,
        override val onClick: (() -> Unit)? = null
    ) : AvatarParams() {
        override val size: Dp = 64.dp

        override val contentSize: Dp = 40.dp

        override val indicatorSize: Dp = 18.dp

        override val additionalContentSize: Dp = 24.dp

        override val additionalContentIconSize: Dp = 16.dp
    }

    /**
     * XXL is the largest variant at 104.dp, even though it is declared after Large. It keeps the
     * same 40.dp `contentSize`, so the content is a smaller share of the avatar.
     */
    data class XXL(
        override val content: AvatarContent,
        override val style: Style,
        override val enabled: Boolean = true,
        override val indicatorType: IndicatorType? = null,
        override val additionalContent: AdditionalContent? = null,
        override val onClick: (() -> Unit)? = null
    ) : AvatarParams() {
        override val size: Dp = 104.dp

        override val contentSize: Dp = 40.dp

        override val indicatorSize: Dp = 32.dp

        override val additionalContentSize: Dp = 24.dp

        override val additionalContentIconSize: Dp = 16.dp
    }

    /**
     * Takes the base `indicatorSize` of 14.dp, and its extra-content sizes of 14.dp and 10.dp are
     * smaller than the 24.dp and 16.dp used by the larger variants.
     */
    data class Medium(
        override val content: AvatarContent,
        override val style: Style,
        override val enabled: Boolean = true,
        override val indicatorType: IndicatorType? = null,
        override val additionalContent: AdditionalContent? = null,
        override val onClick: (() -> Unit)? = null
    ) : AvatarParams() {
        override val size: Dp = 40.dp

        override val contentSize: Dp = 24.dp

        override val additionalContentSize: Dp = 14.dp

        override val additionalContentIconSize: Dp = 10.dp
    }

    /**
     * Accepts only content, style, enabled and click handler, so its indicator and extra content
     * always keep the base defaults.
     */
    data class Small(
        override val content: AvatarContent,
        override val style: Style,
        override val enabled: Boolean = true,
        override val onClick: (() -> Unit)? = null
    ) : AvatarParams() {
        override val size: Dp = 32.dp

        override val contentSize: Dp = 20.dp
    }

    data class ExtraSmall(
        override val content: AvatarContent,
        override val style: Style,
        override val enabled: Boolean = true,
        override val onClick: (() -> Unit)? = null
    ) : AvatarParams() {
        override val size: Dp = 24.dp

        override val contentSize: Dp = 16.dp
    }

    sealed interface AvatarContent {

        data class Image(
            val url: String,
            val placeholder: @Composable () -> Unit = {}
        ) : AvatarContent

        /**
         * Holds two characters as a pair, for example 'J' to 'D'.
         */
        data class Initials(
            val value: Pair<Char, Char>
        ) : AvatarContent

        data class Icon(
            @DrawableRes val iconId: Int
        ) : AvatarContent
    }

    sealed interface Style {

        data object Basic : Style

        data object BasicWhite : Style

        data object Selected : Style

        /**
         * The only style that carries its own border settings; the other three are fixed objects.
         */
        data class Custom(val borderParams: BorderParams) : Style
    }


    sealed interface AdditionalContent {
        data class Icon(val iconType: IconType) : AdditionalContent

        /**
         * Has its own click handler, separate from the avatar's `onClick`.
         */
        data class Button(
            @DrawableRes val value: Int,
            val onClick: (() -> Unit)? = null
        ) : AdditionalContent

        data class Initials(val value: Pair<Char, Char>) : AdditionalContent

        /**
         * When no colour is given, the badge background defaults to
         * `QuameraColor.BackgroundBlack`.
         */
        data class Badge(
            val value: Int,
            val backgroundColor: QuameraColor = QuameraColor.BackgroundBlack
        ) : AdditionalContent
    }

    sealed interface IndicatorType {
        /**
         * The `disabled` flag belongs to the indicator and is separate from the avatar's
         * `enabled`.
         */
        data class Status(val disabled: Boolean = false) : IndicatorType

        data class Icon(val iconType: IconType) : IndicatorType
    }

    enum class IconType(@DrawableRes val resId: Int) {
        NOTE(R.drawable.misc_note),
        PAID(R.drawable.calendar_status_paid),
        GIFT_CARD(R.drawable.calendar_status_gift_card);

        @Composable
        internal fun getColor(enabled: Boolean): Color {
            return when (this) {
                NOTE -> when (enabled) {
                    true -> QuameraTheme.colors.contentPrimary
                    false -> QuameraTheme.colors.contentDisabled
                }

                PAID, GIFT_CARD -> QuameraColor.Unspecified()
            }
        }
    }

    /**
     * An empty companion lets extension functions be declared on `AvatarParams.Companion`.
     */
    companion object
}
