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
import net.quamera.common.ui.theme.localAccentColor
import net.quamera.common.ui.theme.localEditReviewText
import net.quamera.common.ui.theme.localGiftCardExpiresAfterText
import net.quamera.common.ui.theme.localGiftCardValueText
import net.quamera.common.ui.theme.localNavigateToDebugPanelFunction
import net.quamera.common.ui.theme.localReceiptAmountText
import net.quamera.common.ui.theme.localReceiptDiscountText
import net.quamera.common.ui.theme.localReceiptItemText
import net.quamera.common.ui.theme.localReportReviewText
import net.quamera.common.ui.theme.localSearchCancelText
import net.quamera.common.ui.theme.localSheetHeaderCancelText
import net.quamera.common.ui.theme.localSheetHeaderDismissText
import net.quamera.common.ui.theme.localSheetHeaderDoneText
import net.quamera.common.ui.theme.localShowMoreText
import net.quamera.common.ui.theme.localVerifiedUserValueText
import net.quamera.customer.R
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel
import net.quamera.customer.utils.NavigationUtils

@Composable
fun QuameraCustomerTheme(
    showKeyboardOnInputFocus: Boolean = false,
    content: @Composable (focusRequesterToUse: FocusRequester) -> Unit
) {
    // stringResource is read during composition, so these texts follow the current configuration's
    // resources. Sheet-header cancel and search cancel both take R.string.cancel.
    val localCompositions: Array<ProvidedValue<*>> = arrayOf(
        localAccentColor provides AccentColor.Sea,
        localSheetHeaderCancelText provides stringResource(id = R.string.cancel),
        localSheetHeaderDismissText provides stringResource(id = R.string.dismiss),
        localSheetHeaderDoneText provides stringResource(id = R.string.done),
        localSearchCancelText provides stringResource(id = R.string.cancel),
        localReceiptItemText provides stringResource(id = R.string.pos_transaction_item),
        localReceiptAmountText provides stringResource(id = R.string.pos_transaction_amount),
        localReceiptDiscountText provides stringResource(id = R.string.pos_transaction_discount),
        localVerifiedUserValueText provides stringResource(id = R.string.review_verified),
        localShowMoreText provides stringResource(id = R.string.show_more),
        localReportReviewText provides stringResource(id = R.string.report),
        localEditReviewText provides stringResource(id = R.string.edit),
        localGiftCardValueText provides stringResource(id = R.string.gift_cards_value),
        localGiftCardExpiresAfterText provides stringResource(id = R.string.gift_cards_expires_after),
        localNavigateToDebugPanelFunction provides { activity: Activity -> NavigationUtils.start(activity, DebugPanelViewModel.EntryDataObject()) }
    )

    // The spread operator passes the array as varargs, so every value is visible to everything
    // composed inside, including QuameraTheme. QuameraTheme must stay inside this block for it and
    // its content to read them.
    CompositionLocalProvider(*localCompositions) {
        Box(
            contentAlignment = Alignment.TopStart,
            // Exposes test tags as resource ids to UI tests
            modifier = Modifier.semantics(mergeDescendants = false) {
                // The flag sits on the box that wraps all content, so tags anywhere below it are
                // covered. mergeDescendants = false keeps children's semantics separate.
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
