/*
 * Supplies a fixed, ordered list of ActionButtonParams samples for Compose previews, where each
 * element becomes its own preview. The list is built once in the initializer. It starts with one
 * black primary button per Size entry, then adds single samples: a green primary, Google Pay,
 * several brand themes, tertiary text, an icon-only button and two right-arrow tertiary buttons.
 * The last two come from the private helper and differ only in color.
 */
package net.quamera.common.ui.buttons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams.BrandTheme
import net.quamera.common.ui.buttons.ActionButtonParams.Content.Icon
import net.quamera.common.ui.buttons.ActionButtonParams.Content.TextWithIconLeft
import net.quamera.common.ui.buttons.ActionButtonParams.Content.TextWithIconRight
import net.quamera.common.ui.buttons.ActionButtonParams.PrimaryColor
import net.quamera.common.ui.buttons.ActionButtonParams.Size
import net.quamera.common.ui.buttons.ActionButtonParams.TertiaryColor
import net.quamera.common.ui.buttons.ActionButtonParams.Type
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

class ActionButtonParamsProvider : PreviewParameterProvider<ActionButtonParams> {
    /**
     * Assigned once in init from a finished list, so every read of the sequence yields the same
     * samples in the same order.
     */
    override val values: Sequence<ActionButtonParams>

    init {
        values = buildList {
            // Driving this loop from Size.entries means each new Size entry adds one preview
            // automatically, always with the same black color and left heart icon.
            ActionButtonParams.Size.entries.forEach { size ->
                this += ActionButtonParams(
                    content = TextWithIconLeft(
                        text = "Test text",
                        icon = IconParams(
                            iconId = R.drawable.control_heart_fill_off,
                        ),
                    ),
                    type = Type.Primary(PrimaryColor.Black),
                    size = size,
                    onClick = {},
                )
            }
            // Color is varied only at Size.Medium, so colors and sizes are not crossed; one extra
            // preview per color, not one per color and size.
            this += ActionButtonParams(
                content = TextWithIconLeft(
                    text = "Test text",
                    icon = IconParams(
                        iconId = R.drawable.control_heart_fill_off,
                    ),
                ),
                type = Type.Primary(PrimaryColor.Green),
                size = Size.Medium,
                onClick = {},
            )
            // Only the DARK Google Pay theme gets a preview here.
            this += ActionButtonParams.createGooglePay(
                theme = ActionButtonParams.GooglePayTheme.DARK,
            )
            // Each brand sample pairs one BrandTheme with its caption, so a theme not listed below
            // has no preview.
            this += ActionButtonParams.createBrandButton(
                theme = BrandTheme.FACEBOOK_COLOR,
                text = "Sign up with Facebook",
            )
            this += ActionButtonParams.createBrandButton(
                theme = BrandTheme.FACEBOOK_WHITE,
                text = "Continue with Facebook",
            )
            this += ActionButtonParams.createBrandButton(
                theme = BrandTheme.GOOGLE_BLACK,
                text = "Sign in with Google",
            )
            this += ActionButtonParams.createBrandButton(
                theme = BrandTheme.GOOGLE_WHITE,
                text = "Continue with Google",
            )
            this += ActionButtonParams.createBrandButton(
                theme = BrandTheme.GOOGLE_GRAY,
                text = "Sign up with Google",
            )
            // This caption carries non-ASCII letters and a bullet separator, which also exercises
            // text rendering beyond plain ASCII.
            this += ActionButtonParams.createBrandButton(
                theme = BrandTheme.BLIK_BLACK,
                text = "Zapłać by potwierdzić • 18.00 zł",
            )
            this += ActionButtonParams.createBrandButton(
                theme = BrandTheme.KLARNA_BLACK,
                text = "Pay with Klarna",
            )
            this += ActionButtonParams.createBrandButton(
                theme = BrandTheme.CASH_APP_BLACK,
                text = "Pay with Cash App",
            )
            // Only the underlined tertiary style is previewed.
            this += ActionButtonParams.createTertiary(
                text = "Test tertiary text",
                color = TertiaryColor.Black,
                textUnderlined = true,
            )
            // No onClick is passed, unlike the calls above, so this sample relies on the
            // constructor's default for it.
            this += ActionButtonParams(
                content = Icon(
                    icon = IconParams(
                        iconId = R.drawable.control_heart_fill_off,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                ),
                type = Type.Primary(primaryColor = PrimaryColor.White),
                size = Size.Medium,
            )
            // These two samples differ only in TertiaryColor, so the previews show the Error and
            // Warning styles side by side.
            this += createMissingDetailsParams(TertiaryColor.Error)
            this += createMissingDetailsParams(TertiaryColor.Warning)
        }.asSequence()
    }

    /**
     * forceIconSize = 20 pins the arrow icon's size instead of leaving it to the icon defaults.
     */
    private fun createMissingDetailsParams(color: TertiaryColor) =
        ActionButtonParams.createTertiary(
            content = TextWithIconRight(
                text = "Provide missing details",
                icon = IconParams(
                    iconId = R.drawable.control_right_arrow_small,
                    forceIconSize = 20,
                )
            ),
            color = color,
            size = Size.Medium,
        )
}
