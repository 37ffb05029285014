package net.quamera.common.ui.theme

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.focus.FocusRequester

val LocalQuameraColors = staticCompositionLocalOf { QuameraColors() }

val LocalQuameraTypography = staticCompositionLocalOf { QuameraTypography() }

/** Black unless an app theme provides its own accent. */
val LocalAccentColor = staticCompositionLocalOf { AccentColor.Black }

// Texts the components show; the app theme provides them from its string resources.
val LocalSheetHeaderCancelText = staticCompositionLocalOf { "" }
val LocalSheetHeaderDismissText = staticCompositionLocalOf { "" }
val LocalSheetHeaderDoneText = staticCompositionLocalOf { "" }
val LocalSearchCancelText = staticCompositionLocalOf { "" }
val LocalReceiptItemText = staticCompositionLocalOf { "" }
val LocalReceiptAmountText = staticCompositionLocalOf { "" }
val LocalReceiptDiscountText = staticCompositionLocalOf { "" }
val LocalVerifiedUserValueText = staticCompositionLocalOf { "" }
val LocalShowMoreText = staticCompositionLocalOf { "" }
val LocalShowDetailsText = staticCompositionLocalOf { "" }
val LocalHideDetailsText = staticCompositionLocalOf { "" }
val LocalReportReviewText = staticCompositionLocalOf { "" }
val LocalEditReviewText = staticCompositionLocalOf { "" }
val LocalGoogleReviewText = staticCompositionLocalOf { "" }
val LocalGiftCardValueText = staticCompositionLocalOf { "" }
val LocalGiftCardExpiresAfterText = staticCompositionLocalOf { "" }

/** Opens the debug panel from the given activity; does nothing unless the app provides it. */
val LocalNavigateToDebugPanelFunction = staticCompositionLocalOf<(Activity) -> Unit> { {} }

/**
 * Provides the colors and typography. With showKeyboardOnInputFocus the content gets a focus
 * requester that is focused once shown, so the input it is attached to opens the keyboard;
 * otherwise it gets null.
 */
@Composable
fun QuameraTheme(
    showKeyboardOnInputFocus: Boolean = false,
    content: @Composable (FocusRequester?) -> Unit,
) {
    val focusRequester = remember(showKeyboardOnInputFocus) {
        if (showKeyboardOnInputFocus) FocusRequester() else null
    }
    CompositionLocalProvider(
        LocalQuameraColors provides remember { QuameraColors() },
        LocalQuameraTypography provides remember { QuameraTypography() },
    ) {
        content(focusRequester)
    }
    LaunchedEffect(focusRequester) {
        focusRequester?.requestFocus()
    }
}
