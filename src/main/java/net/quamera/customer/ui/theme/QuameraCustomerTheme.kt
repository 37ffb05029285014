/*
 * Wraps the shared QuameraTheme with values specific to the customer app. It builds an array of
 * composition-local bindings: the Sea accent colour, localized labels for sheet headers, search,
 * receipts, reviews and gift cards, and a function that opens the debug panel. These bindings are
 * provided around a Box that enables test tags, and the caller's content is then handed to
 * QuameraTheme. The content lambda receives a nullable FocusRequester, which this code never
 * creates itself.
 */
package net.quamera.customer.ui.theme

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalAccentColor
import net.quamera.common.ui.theme.LocalEditReviewText
import net.quamera.common.ui.theme.LocalGiftCardExpiresAfterText
import net.quamera.common.ui.theme.LocalGiftCardValueText
import net.quamera.common.ui.theme.LocalNavigateToDebugPanelFunction
import net.quamera.common.ui.theme.LocalReceiptAmountText
import net.quamera.common.ui.theme.LocalReceiptDiscountText
import net.quamera.common.ui.theme.LocalReceiptItemText
import net.quamera.common.ui.theme.LocalReportReviewText
import net.quamera.common.ui.theme.LocalSearchCancelText
import net.quamera.common.ui.theme.LocalSheetHeaderCancelText
import net.quamera.common.ui.theme.LocalSheetHeaderDismissText
import net.quamera.common.ui.theme.LocalSheetHeaderDoneText
import net.quamera.common.ui.theme.LocalShowMoreText
import net.quamera.common.ui.theme.LocalVerifiedUserValueText
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.debug.DebugPanelEntryDataObject
import net.quamera.customer.utils.NavigationUtils

/**
 * showKeyboardOnInputFocus defaults to false and is forwarded to QuameraTheme as is; apart from
 * the Box, this function adds no layout of its own.
 */
@Composable
fun QuameraCustomerTheme(
    showKeyboardOnInputFocus: Boolean = false,
    content: @Composable (focusRequesterToUse: FocusRequester?) -> Unit
) {
    // stringResource is read during composition, so the array is rebuilt on each recomposition and
    // the labels follow the current configuration. R.string.cancel backs both the sheet-header and
    // the search cancel labels. The debug entry is only a lambda: nothing navigates until a
    // consumer calls it with an Activity, and each call starts NavigationUtils with a new
    // DebugPanelEntryDataObject.
    val localCompositions: Array<ProvidedValue<*>> = arrayOf(
        LocalAccentColor provides AccentColor.Sea,
        LocalSheetHeaderCancelText provides stringResource(id = R.string.cancel),
        LocalSheetHeaderDismissText provides stringResource(id = R.string.dismiss),
        LocalSheetHeaderDoneText provides stringResource(id = R.string.done),
        LocalSearchCancelText provides stringResource(id = R.string.cancel),
        LocalReceiptItemText provides stringResource(id = R.string.pos_transaction_item),
        LocalReceiptAmountText provides stringResource(id = R.string.pos_transaction_amount),
        LocalReceiptDiscountText provides stringResource(id = R.string.pos_transaction_discount),
        LocalVerifiedUserValueText provides stringResource(id = R.string.review_verified),
        LocalShowMoreText provides stringResource(id = R.string.show_more),
        LocalReportReviewText provides stringResource(id = R.string.report),
        LocalEditReviewText provides stringResource(id = R.string.edit),
        LocalGiftCardValueText provides stringResource(id = R.string.gift_cards_value),
        LocalGiftCardExpiresAfterText provides stringResource(id = R.string.gift_cards_expires_after),
        LocalNavigateToDebugPanelFunction provides { activity: Activity -> NavigationUtils.start(activity, DebugPanelEntryDataObject()) }
    )

    // The spread operator passes the array as varargs, so every value is visible to everything
    // composed inside, including QuameraTheme. QuameraTheme must stay inside this block for it and
    // its content to read them.
    CompositionLocalProvider(*localCompositions) {
        // TopStart places the themed content at the box's top-start corner, which is top-left in
        // left-to-right layouts.
        Box(
            contentAlignment = Alignment.TopStart,
            // Exposes test tags as resource ids to UI tests
            modifier = Modifier.semantics(mergeDescendants = false) {
                // mergeDescendants is false, so children keep their own semantics nodes. The flag
                // set here lets descendants' test tags be read as resource ids.
                testTagsAsResourceId = true
            }
        ) {
            // Content is passed through unchanged, so its FocusRequester argument comes from
            // QuameraTheme.
            QuameraTheme(
                showKeyboardOnInputFocus = showKeyboardOnInputFocus,
                content = content
            )
        }
    }
}
