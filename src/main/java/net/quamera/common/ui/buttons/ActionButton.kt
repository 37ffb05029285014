/*
 * Compose action buttons. Each PrimaryButton, SecondaryButton and TertiaryButton overload builds
 * an ActionButtonParams through the matching create* factory and passes it to ActionButton.
 * ActionButton reads the params' type, color, size, content and enabled flag to choose the width
 * rule, border, corner shape, colors and padding of a Material Button. Each text overload wraps
 * its string in Content.Text. When no primary color is given, it comes from the ambient accent
 * color. ButtonIcon draws an icon described by IconParams, with an optional colored background and
 * border.
 */
package net.quamera.common.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalAccentColor
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.IconParams

/**
 * The default color is read from LocalAccentColor when this composable runs, so a primary button
 * follows the current accent unless the caller passes a color.
 */
@Composable
fun PrimaryButton(
    content: ActionButtonParams.Content,
    modifier: Modifier = Modifier,
    color: ActionButtonParams.PrimaryColor = getPrimaryColorFromAccent(LocalAccentColor.current),
    size: ActionButtonParams.Size = ActionButtonParams.Size.Large,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) = ActionButton(
    ActionButtonParams.createPrimary(
        content = content,
        color = color,
        size = size,
        enabled = enabled,
        onClick = onClick
    ),
    modifier
)

/**
 * Wraps the string in Content.Text and forwards every other argument unchanged to the content
 * overload above.
 */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    color: ActionButtonParams.PrimaryColor = getPrimaryColorFromAccent(LocalAccentColor.current),
    size: ActionButtonParams.Size = ActionButtonParams.Size.Large,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) = PrimaryButton(
    ActionButtonParams.Content.Text(text),
    modifier,
    color,
    size,
    enabled,
    onClick
)

/**
 * Unlike primary buttons, secondary buttons ignore the accent color and default to White.
 */
@Composable
fun SecondaryButton(
    content: ActionButtonParams.Content,
    modifier: Modifier = Modifier,
    color: ActionButtonParams.SecondaryColor = ActionButtonParams.SecondaryColor.White,
    size: ActionButtonParams.Size = ActionButtonParams.Size.Large,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) = ActionButton(
    ActionButtonParams.createSecondary(
        content = content,
        color = color,
        size = size,
        enabled = enabled,
        onClick = onClick
    ),
    modifier
)

/**
 * Delegates to the content overload with the string wrapped in Content.Text.
 */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    color: ActionButtonParams.SecondaryColor = ActionButtonParams.SecondaryColor.White,
    size: ActionButtonParams.Size = ActionButtonParams.Size.Large,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) = SecondaryButton(
    ActionButtonParams.Content.Text(text),
    modifier,
    color,
    size,
    enabled,
    onClick
)

/**
 * The color has no default and must always be given. wrapContent defaults to true, so a Large
 * tertiary button keeps its content width instead of stretching.
 */
@Composable
fun TertiaryButton(
    content: ActionButtonParams.Content,
    color: ActionButtonParams.TertiaryColor,
    modifier: Modifier = Modifier,
    size: ActionButtonParams.Size = ActionButtonParams.Size.Large,
    textUnderlined: Boolean = false,
    enabled: Boolean = true,
    wrapContent: Boolean = true,
    onClick: () -> Unit = {}
) = ActionButton(
    ActionButtonParams.createTertiary(
        content = content,
        color = color,
        size = size,
        textUnderlined = textUnderlined,
        enabled = enabled,
        wrapContent = wrapContent,
        onClick = onClick
    ),
    modifier
)

/**
 * Calls createTertiary directly instead of going through the content overload, but passes the same
 * values.
 */
@Composable
fun TertiaryButton(
    text: String,
    color: ActionButtonParams.TertiaryColor,
    modifier: Modifier = Modifier,
    size: ActionButtonParams.Size = ActionButtonParams.Size.Large,
    textUnderlined: Boolean = false,
    enabled: Boolean = true,
    wrapContent: Boolean = true,
    onClick: () -> Unit = {},
) = ActionButton(
    ActionButtonParams.createTertiary(
        content = ActionButtonParams.Content.Text(text),
        color = color,
        size = size,
        textUnderlined = textUnderlined,
        enabled = enabled,
        wrapContent = wrapContent,
        onClick = onClick
    ),
    modifier
)

/**
 * Derives every visual choice from params; the caller's modifier comes first in the chain, so tags
 * and size limits are added after it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActionButton(
    params: ActionButtonParams,
    modifier: Modifier = Modifier
) {
    // The interaction source is remembered so pressed and ripple state survive recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val size = params.size
    // minDimension is both the minimum height and, for icon-only buttons, the fixed width, so
    // icon-only buttons come out square when nothing else forces a taller height.
    val height = size.minDimension
    val type = params.type
    val content = params.content
    val itemModifier = modifier
        .testTag("action_button")
        .heightIn(min = height)
        .let {
            // Icon-only buttons take a fixed width and skip the fill rule entirely.
            if (params.isIconOnly) {
                it.width(size.minDimension)
            } else {
                // Only Large buttons can fill the width, and a tertiary one only when wrapContent
                // is false. For example, a Large Primary fills the width, a Large Tertiary with
                // wrapContent true wraps, and any Small button wraps. The || short-circuit lets
                // type smart-cast to Tertiary in the right operand.
                if (size == ActionButtonParams.Size.Large && (type !is ActionButtonParams.Type.Tertiary || !type.wrapContent))
                    it.fillMaxWidth()
                else
                    it.wrapContentWidth()
            }
        }

    // Only secondary buttons, light Google Pay buttons and enabled gray primary buttons get a border
    val borderStroke = when (type) {
        is ActionButtonParams.Type.Secondary -> BorderStroke(
            1.dp,
            when {
                // The disabled check comes first, so a disabled Outlined secondary button gets
                // borderPrimary rather than borderWhite.
                !params.enabled -> QuameraTheme.colors.borderPrimary
                // The Outlined secondary border uses borderWhite, which matches its transparent
                // background.
                type.color == ActionButtonParams.Color.Outlined -> QuameraTheme.colors.borderWhite
                else -> QuameraTheme.colors.borderSecondary
            }
        )
        is ActionButtonParams.Type.Primary -> when {
            // Google Pay content is checked before the gray rule, so its border depends only on
            // its theme: a 1dp gray border when light and none when dark.
            content is ActionButtonParams.Content.GooglePay -> when (content.theme) {
                ActionButtonParams.GooglePayTheme.LIGHT -> BorderStroke(1.dp, QuameraTheme.colors.googleGray)
                ActionButtonParams.GooglePayTheme.DARK -> null
            }
            // A gray primary button gets a border only while enabled and not a brand button.
            type.color == ActionButtonParams.Color.Gray && params.enabled && !params.isBrandButton ->
                BorderStroke(1.dp, QuameraTheme.colors.borderPrimary)
            else -> null
        }
        else -> null
    }
    // Turning off minimum interactive size enforcement stops Material from padding the touch
    // target up to its default minimum, so size.minDimension alone sets the button's height.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // Google Pay buttons use a fixed 4dp corner; every other button uses the radius of its
        // size.
        val shape = RoundedCornerShape(
            if (params.isGooglePay) 4.dp else size.cornerRadius
        )
        // A null elevation draws the button flat with no shadow. The colors below set the enabled
        // and disabled states separately.
        Button(
            onClick = params.onClick,
            modifier = itemModifier,
            enabled = params.enabled,
            interactionSource = interactionSource,
            elevation = null,
            shape = shape,
            border = borderStroke,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = when {
                    // Google Pay content overrides the type color, giving white for the light
                    // theme and system black for the dark theme.
                    content is ActionButtonParams.Content.GooglePay -> when (content.theme) {
                        ActionButtonParams.GooglePayTheme.LIGHT -> QuameraTheme.colors.contentWhite
                        ActionButtonParams.GooglePayTheme.DARK -> QuameraTheme.colors.systemBlack
                    }
                    // Tertiary buttons are always transparent, whatever their color, so only their
                    // content color matters.
                    type is ActionButtonParams.Type.Tertiary -> QuameraTheme.colors.transparent
                    else -> when (type.color) {
                        // This when has no else branch, so it must cover every
                        // ActionButtonParams.Color, and adding a color means choosing a background
                        // for it here.
                        ActionButtonParams.Color.Black -> QuameraTheme.colors.backgroundBlack
                        ActionButtonParams.Color.Sea -> QuameraTheme.colors.backgroundSea
                        ActionButtonParams.Color.Gray -> QuameraTheme.colors.backgroundSecondary
                        ActionButtonParams.Color.Facebook -> QuameraTheme.colors.brandFacebook
                        // White, Error, Warning and Cancel share the primary background and differ
                        // only in their content color below.
                        ActionButtonParams.Color.White,
                        ActionButtonParams.Color.Error,
                        ActionButtonParams.Color.Warning,
                        ActionButtonParams.Color.Cancel -> QuameraTheme.colors.backgroundPrimary
                        ActionButtonParams.Color.Green -> QuameraTheme.colors.backgroundPositive
                        // Outlined is transparent, so its look comes from its border and content
                        // color.
                        ActionButtonParams.Color.Outlined -> QuameraTheme.colors.transparent
                    }
                },
                contentColor = when (type.color) {
                    // The content color depends on both color and type. Black gives white content
                    // on a Primary button but contentPrimary on other types.
                    ActionButtonParams.Color.Black -> if (type is ActionButtonParams.Type.Primary) QuameraTheme.colors.contentWhite else QuameraTheme.colors.contentPrimary
                    // Sea gives contentSea on a transparent tertiary button and white on the
                    // filled types.
                    ActionButtonParams.Color.Sea -> if (type is ActionButtonParams.Type.Tertiary) QuameraTheme.colors.contentSea else QuameraTheme.colors.contentWhite
                    // White is flipped for tertiary buttons, which have no fill, so their content
                    // is white.
                    ActionButtonParams.Color.White -> if (type is ActionButtonParams.Type.Tertiary) QuameraTheme.colors.contentWhite else QuameraTheme.colors.contentPrimary
                    // Gray gives contentPrimary on Primary buttons and contentSecondary on the
                    // other types.
                    ActionButtonParams.Color.Gray -> if (type is ActionButtonParams.Type.Primary) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentSecondary
                    // Error and Cancel both use the negative content color; only the else branch
                    // below covers the remaining colors, giving white.
                    ActionButtonParams.Color.Error -> QuameraTheme.colors.contentNegative
                    ActionButtonParams.Color.Warning -> QuameraTheme.colors.contentWarning
                    ActionButtonParams.Color.Cancel -> QuameraTheme.colors.contentNegative
                    else -> QuameraTheme.colors.contentWhite
                },
                disabledBackgroundColor = when (type) {
                    is ActionButtonParams.Type.Secondary -> QuameraTheme.colors.backgroundPrimary
                    is ActionButtonParams.Type.Tertiary -> QuameraTheme.colors.transparent
                    else -> QuameraTheme.colors.backgroundDisabled
                },
                disabledContentColor = QuameraTheme.colors.contentDisabled,
            ),
            contentPadding = PaddingValues(
                horizontal = if (type is ActionButtonParams.Type.Tertiary) 0.dp else size.contentPadding,
                vertical = size.contentPadding
            )
        ) {
            // Button content is produced by ActionButtonRowContent from the same params, with
            // invoke called on it as receiver inside Button's content lambda.
            with(ActionButtonRowContent(params)) { invoke() }
        }
    }
}

/**
 * A background is added only for BackgroundParams.Color. Its optional border is chained after the
 * background, and the caller's modifier is added last, so padding from the caller falls inside the
 * drawn background.
 */
@Composable
internal fun ButtonIcon(
    params: IconParams,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    // For any other background type, only the caller's modifier is applied. The tint always comes
    // from params.iconTint().
    Icon(
        painter = painterResource(params.iconId),
        contentDescription = contentDescription,
        modifier = when (val background = params.backgroundParams) {
            is BackgroundParams.Color -> Modifier.background(
                color = background.color(),
                shape = background.shape
            ).let { bg ->
                background.borderParams?.let { border ->
                    bg.border(
                        border = BorderStroke(
                            width = border.widthDp,
                            color = border.color()
                        ),
                        shape = border.shape
                    )
                } ?: bg
            }.then(modifier)
            else -> modifier
        },
        tint = params.iconTint()
    )
}

/**
 * The when is an expression without an else branch, so it must cover every AccentColor, and a new
 * accent color must be mapped here before the code compiles.
 */
private fun getPrimaryColorFromAccent(accentColor: AccentColor): ActionButtonParams.PrimaryColor =
    when (accentColor) {
        // Each accent maps to the primary color of the same name: Black to Black, and Sea below to
        // Sea.
        AccentColor.Black -> ActionButtonParams.PrimaryColor.Black
        AccentColor.Sea -> ActionButtonParams.PrimaryColor.Sea
    }

/**
 * Renders one ActionButton for each params value supplied by ActionButtonParamsProvider, padded
 * 16dp so borders and corners stay visible.
 */
@Preview
@Composable
private fun ButtonPreview(
    @PreviewParameter(ActionButtonParamsProvider::class) params: ActionButtonParams
) = ActionButton(params, modifier = Modifier.padding(16.dp))
