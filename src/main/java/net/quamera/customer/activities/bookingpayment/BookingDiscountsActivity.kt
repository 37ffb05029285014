/*
 * Shows a sheet that lists discount entries from BookingDiscountsViewModel, followed by an
 * add-gift-card button, an alert that can be hidden, and a fixed confirm button. Two view-model
 * flows are collected as Compose state, so each new emission recomposes the list or toggles the
 * alert. User actions flow back to the model through onAddGiftCardClicked and onConfirmClicked.
 * The back header calls backPressed instead.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.bookingpayment.BookingDiscountsViewModel

class BookingDiscountsActivity : BaseComposeViewModelActivity<BookingDiscountsViewModel>() {

    /**
     * UI tests find nodes by these tags, which the modifiers below attach. Renaming a value breaks
     * any test that looks it up by the old string.
     */
    object EspressoTestTags {
        const val BOOKING_DISCOUNTS_LIST = "booking_discounts_list"
        const val BOOKING_DISCOUNTS_ADD_GIFT_CARD_BUTTON = "booking_discounts_add_gift_card_button"
        const val BOOKING_DISCOUNTS_CONFIRM_BUTTON = "booking_discounts_confirm_button"
    }

    /**
     * Passes the supplier straight to the base implementation. The annotation lets a preview tool
     * supply view models from BookingDiscountsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = BookingDiscountsPreviewProvider::class)
        viewModelSupplier: @Composable () -> BookingDiscountsViewModel
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        model: BookingDiscountsViewModel,
    ) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, which
        // is the library default. Emissions that arrive while the screen is stopped are not
        // collected until it restarts.
        val bookingDiscountsListItemsParams by model.quameraGiftCardsParams.collectAsStateWithLifecycle()
        val alertVisible by model.alertVisible.collectAsStateWithLifecycle()

        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Back(
                    title = stringResource(id = R.string.booking_my_discounts),
                    onClick = ::backPressed,
                ),
            ),
        ) {
            // weight(1f) lets the list take whatever height is left in the sheet's column. This
            // keeps the confirm button below it in view rather than pushing it off screen.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .testTag(EspressoTestTags.BOOKING_DISCOUNTS_LIST),
            ) {
                // Renders one ListingBasic per params entry. With an empty list, only the add
                // button and the alert row remain.
                items(bookingDiscountsListItemsParams) { listItemParams ->
                    ListingBasic(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        params = listItemParams,
                    )
                }
                // The add button is a list item, so it scrolls with the entries instead of staying
                // fixed.
                item {
                    TertiaryButton(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .testTag(EspressoTestTags.BOOKING_DISCOUNTS_ADD_GIFT_CARD_BUTTON),
                        content = ActionButtonParams.Content.TextWithIconLeft(
                            text = stringResource(id = R.string.booking_my_discounts_add_gift_card),
                            icon = IconParams(
                                iconId = R.drawable.control_plus_small,
                                iconTint = QuameraColor.ContentPrimary,
                            ),
                        ),
                        color = ActionButtonParams.TertiaryColor.Black,
                        onClick = model::onAddGiftCardClicked,
                    )
                }
                item {
                    // The item stays in the list while hidden. AnimatedVisibility fades the alert
                    // in, and removes its content only after the fade-out ends.
                    AnimatedVisibility(
                        visible = alertVisible,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        Alert(params = AlertParams(text = stringResource(id = R.string.booking_my_discounts_quamera_discount_alert)))
                    }
                }
            }
            // Placed outside the LazyColumn, so it never scrolls away. The stacked padding works
            // out to 16dp on each side, 16dp above and 12dp below.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.BOOKING_DISCOUNTS_CONFIRM_BUTTON),
                onClick = model::onConfirmClicked,
                text = stringResource(id = R.string.confirm),
            )
        }
    }
}
