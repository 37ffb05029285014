package net.quamera.common.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The theme's named colors; each name matches a QuameraColor entry. Every color has a default from
 * the palette, so QuameraColors() is the standard light set.
 */
data class QuameraColors(
    val contentPrimary: Color = Black,
    val contentSecondary: Color = Gray600,
    val contentTertiary: Color = Gray400,
    val contentSea: Color = Mosque800,
    val contentWhite: Color = White,
    val contentDisabled: Color = Gray300,
    val contentNegative: Color = Red800,
    val contentWarning: Color = Orange800,
    val contentPositive: Color = Green600,
    val contentViolet: Color = Violet900,
    val contentBlackOverlay: Color = BlackOpacity50,
    val contentWhiteOverlay: Color = WhiteOpacity50,

    val backgroundPrimary: Color = White,
    val backgroundSecondary: Color = Gray50,
    val backgroundTertiary: Color = Gray100,
    val backgroundQuaternary: Color = Gray200,
    val backgroundSea: Color = Mosque800,
    val backgroundBlack: Color = Black,
    val backgroundDisabled: Color = Gray100,
    val backgroundNegative: Color = Red800,
    val backgroundWarning: Color = Orange300,
    val backgroundReviewLight: Color = Orange50,
    val backgroundPositive: Color = Green600,
    val backgroundLilac: Color = Violet600,
    val backgroundViolet: Color = Violet900,
    val backgroundVioletDark: Color = Violet950,
    val backgroundNegativeLight: Color = Red50,
    val backgroundWarningLight: Color = Orange50,
    val backgroundPositiveLight: Color = Green50,
    val backgroundVioletLight: Color = Violet200,
    val backgroundSeaLight: Color = Mosque50,
    val backgroundBlackOverlay: Color = BlackOpacity90,
    val backgroundBlackOverlayLight: Color = BlackOpacity50,
    val backgroundWhiteOverlay: Color = WhiteOpacity50,
    val backgroundGraphite: Color = Gray800,
    val backgroundCalendarTimeMarkerGreen: Color = Green5,
    val backgroundCalendarTimeMarkerYellow: Color = Yellow5,
    val backgroundCalendarTimeMarkerRed: Color = Red800,
    val backgroundNeonYellow: Color = NeonYellow,

    val systemBlack: Color = SystemBlack,

    val borderPrimary: Color = Gray200,
    val borderSecondary: Color = Gray300,
    val borderSea: Color = Mosque800,
    val borderBlack: Color = Black,
    val borderWhite: Color = White,
    val borderNegative: Color = Red800,
    val borderWarning: Color = Orange800,
    val borderPositive: Color = Green600,
    val borderViolet: Color = Violet900,

    val pressedWhite: Color = Gray25,
    val pressedBlack: Color = Gray800,
    val pressedSea: Color = Mosque900,
    val pressedSeaLight: Color = Mosque100,
    val pressedGray: Color = Gray300,

    val calendarStrongGreen8: Color = Green8,
    val calendarStrongBlue4: Color = Blue4,
    val calendarLightBlue3: Color = LightBlue3,

    val transparent: Color = Transparent,

    val googleGray: Color = GoogleGray,
    val brandFacebook: Color = Facebook,
    val brandKlarnaBackground: Color = KlarnaBackground,
    val brandKlarnaContent: Color = KlarnaContent,
    val quameraPay: Color = QuameraPay,
    val backgroundQuameraPay: Color = Pink900,
    val backgroundQuameraPayLight: Color = Pink200,
)
