/*
 * Turns stored color names into Compose colors at composition time, and previews every gradient.
 * Callers keep a QuameraColor, for example inside BackgroundParams, and call it with () in a
 * composable. invoke looks the name up in QuameraTheme.colors, returns Color.Unspecified for
 * Unspecified, or takes the ambient content color and alpha for Default. The preview iterates
 * QuameraGradient entries and calls each as a brush, so it follows that enum without edits.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Lays out one 80 dp square per gradient in a padded row. With the four current entries the
 * content is 4 × 80 + 3 × 16 = 368 dp wide, or 400 dp with 16 dp of padding on each side, and the
 * row does not scroll.
 */
@Composable
private fun GradientPreview() {
    Row(
        modifier = Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // gradient() calls QuameraGradient.invoke, which is composable, so this loop must stay
        // inside a composable; background paints the brush over the box's rectangular bounds.
        QuameraGradient.entries.forEach { gradient ->
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .background(gradient()),
            )
        }
    }
}

/**
 * Names a theme color without reading it, so a value can be stored or passed outside composition
 * and resolved later by calling it. Each entry except Unspecified and Default maps one-to-one onto
 * a QuameraTheme.colors property of the same name.
 */
enum class QuameraColor {
    /**
     * invoke's when is an expression with no else branch, so each new entry needs its own branch
     * there or the code stops compiling.
     */
    ContentPrimary, ContentSecondary, ContentTertiary, ContentSea, ContentWhite, ContentDisabled,
    ContentNegative, ContentWarning, ContentPositive, ContentViolet, ContentBlackOverlay,
    ContentWhiteOverlay,

    /**
     * Background entries are the usual fill for BackgroundParams.Color, though any entry, Content
     * or Border ones included, is accepted there because that field is typed QuameraColor.
     */
    BackgroundPrimary, BackgroundSecondary, BackgroundTertiary,
    BackgroundQuaternary, BackgroundSea, BackgroundBlack,
    BackgroundDisabled, BackgroundNegative, BackgroundWarning,
    BackgroundReviewLight, BackgroundPositive, BackgroundLilac,
    BackgroundViolet, BackgroundVioletDark,
    BackgroundNegativeLight, BackgroundWarningLight, BackgroundPositiveLight, BackgroundVioletLight,
    BackgroundSeaLight, BackgroundBlackOverlay, BackgroundBlackOverlayLight, BackgroundWhiteOverlay,
    BackgroundGraphite, BackgroundCalendarTimeMarkerGreen, BackgroundCalendarTimeMarkerYellow,
    BackgroundCalendarTimeMarkerRed,

    SystemBlack,

    /**
     * Border entries resolve like every other entry; nothing in invoke treats them differently.
     */
    BorderPrimary, BorderSecondary, BorderSea, BorderBlack, BorderWhite,
    BorderNegative, BorderWarning, BorderPositive, BorderViolet,

    PressedWhite, PressedBlack, PressedSea, PressedSeaLight, PressedGray,

    CalendarStrongGreen8, CalendarStrongBlue4,

    Transparent,

    GoogleGray,
    QuameraPay, BackgroundQuameraPay, BackgroundQuameraPayLight,

    Unspecified,
    /**
     * Material's LocalContentColor and LocalContentAlpha supply this entry instead of
     * QuameraTheme. A provider of those locals around a call changes what Default returns, while
     * every other entry ignores them.
     */
    Default,
    ;

    /**
     * Only Unspecified and Default do not read QuameraTheme.colors. Default takes the content color
     * and alpha provided where it is called, so one entry can resolve to different colors in
     * different places. Its alpha is replaced, not multiplied: content alpha 0.6 gives alpha 0.6
     * whether the content color had alpha 1.0 or 0.5.
     */
    @Composable
    operator fun invoke(): Color = when (this) {
        // Each theme branch reads QuameraTheme.colors at the moment of the call, so a stored
        // QuameraColor yields the color of the theme that is active where it is invoked, not where
        // it was created.
        ContentPrimary -> QuameraTheme.colors.contentPrimary

        ContentSecondary -> QuameraTheme.colors.contentSecondary

        ContentTertiary -> QuameraTheme.colors.contentTertiary

        ContentSea -> QuameraTheme.colors.contentSea

        ContentWhite -> QuameraTheme.colors.contentWhite

        ContentDisabled -> QuameraTheme.colors.contentDisabled

        ContentNegative -> QuameraTheme.colors.contentNegative

        ContentWarning -> QuameraTheme.colors.contentWarning

        ContentPositive -> QuameraTheme.colors.contentPositive

        ContentViolet -> QuameraTheme.colors.contentViolet

        ContentBlackOverlay -> QuameraTheme.colors.contentBlackOverlay

        ContentWhiteOverlay -> QuameraTheme.colors.contentWhiteOverlay

        BackgroundPrimary -> QuameraTheme.colors.backgroundPrimary

        BackgroundSecondary -> QuameraTheme.colors.backgroundSecondary

        BackgroundTertiary -> QuameraTheme.colors.backgroundTertiary

        BackgroundQuaternary -> QuameraTheme.colors.backgroundQuaternary

        BackgroundSea -> QuameraTheme.colors.backgroundSea

        BackgroundBlack -> QuameraTheme.colors.backgroundBlack

        BackgroundDisabled -> QuameraTheme.colors.backgroundDisabled

        BackgroundNegative -> QuameraTheme.colors.backgroundNegative

        BackgroundWarning -> QuameraTheme.colors.backgroundWarning

        BackgroundReviewLight -> QuameraTheme.colors.backgroundReviewLight

        BackgroundPositive -> QuameraTheme.colors.backgroundPositive

        BackgroundLilac -> QuameraTheme.colors.backgroundLilac

        BackgroundViolet -> QuameraTheme.colors.backgroundViolet

        BackgroundVioletDark -> QuameraTheme.colors.backgroundVioletDark

        BackgroundNegativeLight -> QuameraTheme.colors.backgroundNegativeLight

        BackgroundWarningLight -> QuameraTheme.colors.backgroundWarningLight

        BackgroundPositiveLight -> QuameraTheme.colors.backgroundPositiveLight

        BackgroundVioletLight -> QuameraTheme.colors.backgroundVioletLight

        BackgroundSeaLight -> QuameraTheme.colors.backgroundSeaLight

        BackgroundBlackOverlay -> QuameraTheme.colors.backgroundBlackOverlay

        BackgroundBlackOverlayLight -> QuameraTheme.colors.backgroundBlackOverlayLight

        BackgroundWhiteOverlay -> QuameraTheme.colors.backgroundWhiteOverlay

        BackgroundGraphite -> QuameraTheme.colors.backgroundGraphite

        BackgroundCalendarTimeMarkerGreen -> QuameraTheme.colors.backgroundCalendarTimeMarkerGreen

        BackgroundCalendarTimeMarkerYellow -> QuameraTheme.colors.backgroundCalendarTimeMarkerYellow

        BackgroundCalendarTimeMarkerRed -> QuameraTheme.colors.backgroundCalendarTimeMarkerRed

        SystemBlack -> QuameraTheme.colors.systemBlack

        BorderPrimary -> QuameraTheme.colors.borderPrimary

        BorderSecondary -> QuameraTheme.colors.borderSecondary

        BorderSea -> QuameraTheme.colors.borderSea

        BorderBlack -> QuameraTheme.colors.borderBlack

        BorderWhite -> QuameraTheme.colors.borderWhite

        BorderNegative -> QuameraTheme.colors.borderNegative

        BorderWarning -> QuameraTheme.colors.borderWarning

        BorderPositive -> QuameraTheme.colors.borderPositive

        BorderViolet -> QuameraTheme.colors.borderViolet

        PressedWhite -> QuameraTheme.colors.pressedWhite

        PressedBlack -> QuameraTheme.colors.pressedBlack

        PressedSea -> QuameraTheme.colors.pressedSea

        PressedSeaLight -> QuameraTheme.colors.pressedSeaLight

        PressedGray -> QuameraTheme.colors.pressedGray

        CalendarStrongGreen8 -> QuameraTheme.colors.calendarStrongGreen8

        CalendarStrongBlue4 -> QuameraTheme.colors.calendarStrongBlue4

        // Goes through the theme rather than Color.Transparent, so the theme decides its exact
        // value; unlike Unspecified it is a real color, and isSpecified reports true for it.
        Transparent -> QuameraTheme.colors.transparent

        GoogleGray -> QuameraTheme.colors.googleGray

        QuameraPay -> QuameraTheme.colors.quameraPay

        BackgroundQuameraPay -> QuameraTheme.colors.backgroundQuameraPay

        BackgroundQuameraPayLight -> QuameraTheme.colors.backgroundQuameraPayLight

        // Color.Unspecified comes from Compose, not the theme, so this entry gives the same
        // sentinel in every theme.
        Unspecified -> Color.Unspecified

        // current content color with the current content alpha applied
        Default -> LocalContentColor.current.copy(LocalContentAlpha.current)
    }
}
