/*
 * Supplies the customer app's look and wording to shared UI components through composition locals,
 * then hands the content to QuameraTheme. The accent color, the localized labels and a debug-panel
 * navigation callback are provided first, so QuameraTheme and everything it composes can read
 * them. A Box between the two turns on resource-id test tags for the whole subtree.
 */
package net.quamera.customer.basic.android.views.compose.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import net.quamera.common.ui.theme.LocalGoogleReviewText
import net.quamera.common.ui.theme.LocalNavigateToDebugPanelFunction
import net.quamera.common.ui.theme.LocalReceiptAmountText
import net.quamera.common.ui.theme.LocalReceiptDiscountText
import net.quamera.common.ui.theme.LocalReceiptItemText
import net.quamera.common.ui.theme.LocalSearchCancelText
import net.quamera.common.ui.theme.LocalShowMoreText
import net.quamera.common.ui.theme.LocalSheetHeaderCancelText
import net.quamera.common.ui.theme.LocalSheetHeaderDismissText
import net.quamera.common.ui.theme.LocalSheetHeaderDoneText
import net.quamera.common.ui.theme.LocalVerifiedUserValueText
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.navigation.debug.DebugPanelEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

/**
 * showKeyboardOnInputFocus defaults to false and is passed to QuameraTheme unchanged.
 */
@Composable
fun QuameraCustomerTheme(
    showKeyboardOnInputFocus: Boolean = false,
    content: @Composable (FocusRequester?) -> Unit
) {
    // Strings are resolved with stringResource during composition, so they follow the current
    // configuration. R.string.cancel backs both the sheet header and the search cancel labels. The
    // debug-panel callback passes its argument to Navigation.start together with a new
    // DebugPanelEntryDataObject on each call.
    CompositionLocalProvider(
        LocalAccentColor provides AccentColor.Sea,

        LocalSheetHeaderCancelText provides stringResource(R.string.cancel),
        LocalSheetHeaderDismissText provides stringResource(R.string.dismiss),
        LocalSheetHeaderDoneText provides stringResource(R.string.done),
        LocalSearchCancelText provides stringResource(R.string.cancel),
        LocalReceiptItemText provides stringResource(R.string.pos_transaction_item),
        LocalReceiptAmountText provides stringResource(R.string.pos_transaction_amount),
        LocalReceiptDiscountText provides stringResource(R.string.pos_transaction_discount),
        LocalVerifiedUserValueText provides stringResource(R.string.review_confirmed_client),
        LocalShowMoreText provides stringResource(R.string.show_more),
        LocalEditReviewText provides stringResource(R.string.edit),
        LocalGoogleReviewText provides stringResource(R.string.reviews_google_detail),
        LocalGiftCardValueText provides stringResource(R.string.gift_cards_value),
        LocalGiftCardExpiresAfterText provides stringResource(R.string.gift_cards_expires_after),

        LocalNavigateToDebugPanelFunction provides { Navigation.start(it, DebugPanelEntryDataObject()) }
    ) {
        // The Box exists only to carry the semantics modifier above QuameraTheme, so the flag
        // below covers every descendant.
        Box(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // Exposes Modifier.testTag values as Android resource ids for UI test tools.
                    // mergeDescendants = false keeps each child's semantics as its own node.
                    testTagsAsResourceId = true
                }
        ) {
            // Passes content through unchanged, so the FocusRequester? it receives comes from
            // QuameraTheme.
            QuameraTheme(
                showKeyboardOnInputFocus = showKeyboardOnInputFocus,
                content = content
            )
        }
    }
}
