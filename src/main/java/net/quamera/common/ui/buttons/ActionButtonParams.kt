/*
 * Describes one action button as immutable data: its content, a visual type carrying a colour, a
 * size preset, flags and a click callback. Each of the three type variants takes its colour from
 * its own enum, and every such enum maps onto the shared Color palette, so a renderer can read
 * type.color without checking which variant it has. Content variants fill the shared leftIcon,
 * rightIcon and text slots, and the has* functions and is* properties read those slots or the
 * content class. The companion factories are the usual entry point: text overloads wrap the string
 * in Content.Text and delegate to the content overloads.
 */
package net.quamera.common.ui.buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.Serializable
import net.quamera.common.ui.R
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.IconParams

/**
 * Only textUnderlined, enabled and onClick have defaults; content, type and size must always be
 * supplied.
 */
data class ActionButtonParams(
    val content: Content,
    val type: Type,
    val size: Size,
    val textUnderlined: Boolean = false,
    val enabled: Boolean = true,
    val onClick: () -> Unit = {}
) {
    // The base color comes from the variant's enum entry, so it cannot disagree with the
    // primaryColor, secondaryColor or tertiaryColor field.
    sealed class Type(val color: Color) : Serializable {
        data class Primary(val primaryColor: PrimaryColor) : Type(primaryColor.color)
        data class Secondary(val secondaryColor: SecondaryColor) :
            Type(secondaryColor.color)

        /**
         * wrapContent exists only on Tertiary and defaults to true, both here and in the
         * createTertiary overloads.
         */
        data class Tertiary(val tertiaryColor: TertiaryColor, val wrapContent: Boolean = true) :
            Type(tertiaryColor.color)
    }

    // Facebook and Green are only reachable through Primary.
    enum class PrimaryColor(val color: Color) {
        Black(Color.Black), Sea(Color.Sea), White(Color.White), Gray(Color.Gray), Facebook(Color.Facebook), Green(Color.Green)
    }

    // Cancel and Outlined are only reachable through Secondary.
    enum class SecondaryColor(val color: Color) {
        White(Color.White), Cancel(Color.Cancel), Outlined(Color.Outlined)
    }

    // Error and Warning are only reachable through Tertiary.
    enum class TertiaryColor(val color: Color) {
        Black(Color.Black),
        Gray(Color.Gray),
        Sea(Color.Sea),
        White(Color.White),
        Error(Color.Error),
        Warning(Color.Warning)
    }

    // Sizes are fixed presets. Icon size is a TextUnit in sp, while the other measures are in Dp.
    enum class Size(
        val minDimension: Dp,
        val iconSize: TextUnit,
        val contentPadding: Dp,
        val textPadding: Dp,
        val cornerRadius: Dp,
        val textStyle: QuameraTextStyle
    ) {
        Large(
            minDimension = 48.dp,
            iconSize = 24.sp,
            contentPadding = 12.dp,
            textPadding = 8.dp,
            cornerRadius = 8.dp,
            textStyle = QuameraTextStyle.LabelL,
        ),
        /**
         * Medium and Small share the same paddings and corner radius. They differ only in
         * minDimension, iconSize and textStyle.
         */
        Medium(
            minDimension = 32.dp,
            iconSize = 20.sp,
            contentPadding = 4.dp,
            textPadding = 4.dp,
            cornerRadius = 6.dp,
            textStyle = QuameraTextStyle.LabelM,
        ),
        Small(
            minDimension = 24.dp,
            iconSize = 16.sp,
            contentPadding = 4.dp,
            textPadding = 4.dp,
            cornerRadius = 6.dp,
            textStyle = QuameraTextStyle.LabelXS
        )
    }

    // The defaults are null slots and square icons. Each subclass overrides only what it has, so a
    // plain Text reports text non-null and both icons null.
    sealed class Content : Serializable {
        open val leftIcon: IconParams? = null
        open val rightIcon: IconParams? = null
        open val text: String? = null
        open val isLeftIconSquareSize: Boolean = true
        open val isRightIconSquareSize: Boolean = true

        /**
         * The single icon goes in the left slot. An icon-only button therefore reports hasLeftIcon
         * true and hasRightIcon and hasText false.
         */
        data class Icon(val icon: IconParams, val isIconSquareSize: Boolean = true) : Content() {
            override val leftIcon: IconParams = icon
            override val isLeftIconSquareSize: Boolean = isIconSquareSize
        }

        data class Text(override val text: String) : Content()
        data class TextWithIconLeft(
            override val text: String,
            val icon: IconParams,
            val isIconSquareSize: Boolean = true
        ) : Content() {
            override val leftIcon: IconParams = icon
            override val isLeftIconSquareSize: Boolean = isIconSquareSize
        }

        data class TextWithIconRight(
            override val text: String,
            val icon: IconParams,
            val isIconSquareSize: Boolean = true
        ) : Content() {
            override val rightIcon: IconParams = icon
            override val isRightIconSquareSize: Boolean = isIconSquareSize
        }

        /**
         * Both icon slots are non-null here, and each has its own square flag.
         */
        data class TextWithIcons(
            override val text: String,
            override val leftIcon: IconParams,
            override val rightIcon: IconParams,
            override val isLeftIconSquareSize: Boolean = true,
            override val isRightIconSquareSize: Boolean = true
        ) : Content()

        /**
         * The icon is derived from theme, so callers cannot pass their own icon.
         */
        data class BrandButton(
            val theme: BrandTheme,
            override val text: String,
        ) : Content() {

            override val leftIcon: IconParams? = IconParams(
                iconId = when (theme) {
                    BrandTheme.FACEBOOK_COLOR -> R.drawable.brands_facebook_inverted
                    BrandTheme.FACEBOOK_WHITE -> R.drawable.brands_facebook
                    // The three Google themes share one drawable. They differ only through the
                    // Type chosen in createBrandButton.
                    BrandTheme.GOOGLE_BLACK,
                    BrandTheme.GOOGLE_WHITE,
                    BrandTheme.GOOGLE_GRAY -> R.drawable.brands_google_small

                    BrandTheme.BLIK_BLACK -> R.drawable.brands_blik
                    BrandTheme.KLARNA_BLACK -> R.drawable.brand_klarna
                    BrandTheme.CASH_APP_BLACK -> R.drawable.payments_cash_app
                },
                iconTint = QuameraColor.Unspecified,
            )
            override val isLeftIconSquareSize: Boolean = true
        }

        /**
         * There is no text, so hasText is false. The whole button face comes from one
         * theme-specific drawable in the left slot.
         */
        data class GooglePay(val theme: GooglePayTheme) : Content() {
            override val leftIcon: IconParams = IconParams(
                iconId = when (theme) {
                    GooglePayTheme.LIGHT -> R.drawable.pay_with_googlepay_button_content_light
                    GooglePayTheme.DARK -> R.drawable.pay_with_googlepay_button_content_dark
                },
                iconTint = QuameraColor.Unspecified,
            )
            /**
             * This is the only content that marks its icon as not square, because the drawable is
             * the full button content.
             */
            override val isLeftIconSquareSize: Boolean = false
        }
    }

    // These flags test the content class directly, so they always match the content passed in.
    val isBrandButton: Boolean
        get() = content is Content.BrandButton
    val isGooglePay: Boolean
        get() = content is Content.GooglePay
    val isIconOnly: Boolean
        get() = content is Content.Icon

    // This is true for Icon, TextWithIconLeft, TextWithIcons, BrandButton and GooglePay.
    fun hasLeftIcon(): Boolean = content.leftIcon != null

    // This is true only for TextWithIconRight and TextWithIcons.
    fun hasRightIcon(): Boolean = content.rightIcon != null

    // This is false only for Icon and GooglePay content.
    fun hasText(): Boolean = content.text != null

    enum class BrandTheme {
        FACEBOOK_COLOR,
        FACEBOOK_WHITE,
        GOOGLE_BLACK,
        GOOGLE_WHITE,
        GOOGLE_GRAY,
        BLIK_BLACK,
        KLARNA_BLACK,
        CASH_APP_BLACK
    }

    // This is the shared palette that the three per-type colour enums map into. Some entries, such
    // as Cancel and Outlined, come from one enum only.
    enum class Color {
        Black,
        Sea,
        White,
        Cancel,
        Gray,
        Outlined,
        Facebook,
        Green,
        Error,
        Warning
    }

    enum class GooglePayTheme {
        LIGHT,
        DARK
    }

    companion object {
        /**
         * The text overload wraps text in Content.Text and forwards to the content overload.
         * Primary buttons never set textUnderlined, so it keeps its false default.
         */
        fun createPrimary(
            text: String,
            color: PrimaryColor,
            size: Size = Size.Large,
            enabled: Boolean = true,
            onClick: () -> Unit = {}
        ) = createPrimary(
            content = Content.Text(text),
            color = color,
            size = size,
            enabled = enabled,
            onClick = onClick
        )

        fun createPrimary(
            content: Content,
            color: PrimaryColor,
            size: Size = Size.Large,
            enabled: Boolean = true,
            onClick: () -> Unit = {}
        ) = ActionButtonParams(
            content = content,
            type = Type.Primary(color),
            size = size,
            enabled = enabled,
            onClick = onClick
        )

        /**
         * Unlike the primary and tertiary factories, colour defaults to SecondaryColor.White.
         */
        fun createSecondary(
            text: String,
            color: SecondaryColor = SecondaryColor.White,
            size: Size = Size.Large,
            enabled: Boolean = true,
            onClick: () -> Unit = {}
        ) = createSecondary(
            content = Content.Text(text),
            color = color,
            size = size,
            enabled = enabled,
            onClick = onClick
        )

        fun createSecondary(
            content: Content,
            color: SecondaryColor = SecondaryColor.White,
            size: Size = Size.Large,
            enabled: Boolean = true,
            onClick: () -> Unit = {}
        ) = ActionButtonParams(
            content = content,
            type = Type.Secondary(color),
            size = size,
            enabled = enabled,
            onClick = onClick
        )

        /**
         * Tertiary is the only type whose factories expose textUnderlined and wrapContent. Both
         * are forwarded unchanged to the content overload.
         */
        fun createTertiary(
            text: String,
            color: TertiaryColor,
            size: Size = Size.Large,
            textUnderlined: Boolean = false,
            enabled: Boolean = true,
            wrapContent: Boolean = true,
            onClick: () -> Unit = {}
        ) = createTertiary(
            content = Content.Text(text),
            color = color,
            size = size,
            textUnderlined = textUnderlined,
            enabled = enabled,
            wrapContent = wrapContent,
            onClick = onClick,
        )

        fun createTertiary(
            content: Content,
            color: TertiaryColor,
            size: Size = Size.Large,
            textUnderlined: Boolean = false,
            enabled: Boolean = true,
            wrapContent: Boolean = true,
            onClick: () -> Unit = {}
        ) = ActionButtonParams(
            content = content,
            type = Type.Tertiary(color, wrapContent),
            size = size,
            textUnderlined = textUnderlined,
            enabled = enabled,
            onClick = onClick
        )

        /**
         * The style is fixed: Google Pay is always Primary Black at Large size, and enabled keeps
         * its default of true.
         */
        fun createGooglePay(
            theme: GooglePayTheme,
            onClick: () -> Unit = {}
        ) = ActionButtonParams(
            content = Content.GooglePay(theme),
            type = Type.Primary(PrimaryColor.Black),
            size = Size.Large,
            textUnderlined = false,
            onClick = onClick
        )

        /**
         * Only theme and text vary here; size is always Large and enabled is always true.
         */
        fun createBrandButton(
            theme: BrandTheme,
            text: String,
            onClick: () -> Unit = {}
        ) = ActionButtonParams(
            content = Content.BrandButton(theme, text),
            type = when (theme) {
                BrandTheme.FACEBOOK_COLOR -> { Type.Primary(PrimaryColor.Facebook) }
                BrandTheme.FACEBOOK_WHITE -> { Type.Secondary(SecondaryColor.White) }
                BrandTheme.GOOGLE_BLACK -> { Type.Primary(PrimaryColor.Black) }
                BrandTheme.GOOGLE_WHITE -> { Type.Secondary(SecondaryColor.White) }
                BrandTheme.GOOGLE_GRAY -> { Type.Primary(PrimaryColor.Gray) }
                BrandTheme.BLIK_BLACK -> { Type.Primary(PrimaryColor.Black) }
                BrandTheme.KLARNA_BLACK -> { Type.Primary(PrimaryColor.Black) }
                BrandTheme.CASH_APP_BLACK -> { Type.Primary(PrimaryColor.Black) }
            },
            size = Size.Large,
            onClick = onClick
        )
    }
}
