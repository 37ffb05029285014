/*
 * Fills a ComposeView from view-based code with two tappable language labels. render is
 * @JvmStatic, so Java callers can call it without going through INSTANCE. state.isTranslated
 * decides which label is bold, and each tap only runs the matching Runnable. The labels change
 * only when render is called again with a new state.
 */
package net.quamera.customer.views.compose.businessdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel

/**
 * Services language switch of the business details screen: the original and the translated
 * language, the one shown in bold; a tap on either hands the choice on.
 */
object BusinessDetailsServicesTranslationUi {

    @JvmStatic
    fun render(
        composeView: ComposeView,
        state: BusinessDetailsViewModel.ServicesTranslationUiState.Shown,
        onOriginalSelected: Runnable,
        onTranslatedSelected: Runnable,
    ) {
        // setContent replaces whatever the view showed before, so each call redraws from the given
        // state.
        composeView.setContent {
            Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // When isTranslated is false this label is bold and the other is normal, so
                // exactly one of the two is ever bold.
                Text(
                    text = state.originalLanguage,
                    fontWeight = if (state.isTranslated) FontWeight.Normal else FontWeight.Bold,
                    modifier = Modifier.noRippleClickable { onOriginalSelected.run() },
                )
                // Mirrors the original label's weight rule.
                Text(
                    text = state.translatedLanguage,
                    fontWeight = if (state.isTranslated) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.noRippleClickable { onTranslatedSelected.run() },
                )
            }
        }
    }
}
